package org.galnezo.chunkblockmod.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entry point; Fabric calls onInitializeClient once on client startup.
 */
public class ChunkblockmodClient implements ClientModInitializer {
  @Override
  public void onInitializeClient() {}
}
