package com.torbedor.read.kt.statistic.model

/**
 * Marks an event model whose fields are stored as one statistics record.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class StatisticBaseModelSql
