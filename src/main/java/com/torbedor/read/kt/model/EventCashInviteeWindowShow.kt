package com.torbedor.read.kt.model

/**
 * Carries one InvitationResultEntry value, which may be null, fixed at construction.
 */
class EventCashInviteeWindowShow (val invitationResultEntry : InvitationResultEntry?)
