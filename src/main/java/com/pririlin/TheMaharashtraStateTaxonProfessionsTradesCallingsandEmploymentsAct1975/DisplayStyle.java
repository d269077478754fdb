/*
 * Two display modes; being an enum, a value can travel as a serializable extra.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import java.io.Serializable;

enum DisplayStyle implements Serializable {
    SIMPLE, FANCY
}
