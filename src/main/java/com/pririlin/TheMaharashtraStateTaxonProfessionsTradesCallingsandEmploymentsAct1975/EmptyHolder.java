package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

/**
 * Empty placeholder class.
 * 
 */
public final class EmptyHolder
{
}
