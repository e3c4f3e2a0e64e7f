package org.galnezo.chunkblockmod.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-only entry point; Fabric strips this class from dedicated server builds.
 * Fabric calls onInitializeClient once on client startup.
 */
@Environment(EnvType.CLIENT)
public class ChunkblockmodClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }


}
