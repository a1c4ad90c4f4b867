package com.torbedor.read.kt.statistic.model

/**
 * Setter-style access to the EventModel fields, as the event models call them
 * (setEventName("..."), setEvent_time(...)); each sets the property of the same name.
 */
fun EventModel.setEventName(value: String) { eventName = value }
fun EventModel.setPointId(value: String) { pointId = value }
fun EventModel.setPage(value: String) { page = value }
fun EventModel.setBlock(value: String) { block = value }
fun EventModel.setPosition(value: String) { position = value }
fun EventModel.setPage_key(value: String) { page_key = value }
fun EventModel.setPage_number(value: String) { page_number = value }
fun EventModel.setPage_type(value: String) { page_type = value }
fun EventModel.setPage_arrive_key(value: String) { page_arrive_key = value }
fun EventModel.setFrom_page_key(value: String) { from_page_key = value }
fun EventModel.setFrom_page_type(value: String) { from_page_type = value }
fun EventModel.setEvent_time(value: String) { event_time = value }
