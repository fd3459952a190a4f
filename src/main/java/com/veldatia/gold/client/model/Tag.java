package com.veldatia.gold.client.model;

/**
 * One stamp of a TagList. No field of it is read.
 */
public class Tag {
}
