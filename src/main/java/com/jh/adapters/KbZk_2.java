package com.jh.adapters;

/**
 * An ad object that a network adapter keeps in agxj_2 under its platId, for a later request of the
 * same platform.
 */
public class KbZk_2 {
}
