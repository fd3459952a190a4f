package com.veldatia.gold.client.model;

/**
 * One certification of a consultant. No field of it is read.
 */
public class Certification {
}
