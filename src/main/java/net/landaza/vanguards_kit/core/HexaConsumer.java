/*
 * Consumes six arguments of independent generic types, returning nothing.
 */
package net.landaza.vanguards_kit.core;

@FunctionalInterface
public interface HexaConsumer<A, B, C, D, E, F>
{
    public abstract void accept(A parameterA, B parameterB, C parameterC, D parameterD, E parameterE, F parameterF);
}
