/*
 * Holds optional cost-grid and coverage lists, either left null when not supplied.
 */
package com.rentatro.inc.lifeatwork.entities.health

data class HealthModel(
    val costGrid: ArrayList<CostGrid>? = null,
    val coverageInfo: ArrayList<CoverageInfo>? = null
)
