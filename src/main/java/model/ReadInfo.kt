package model

/**
 * The reading state that the reader hands its panels on each update (ReaderComponent.update).
 */
class ReadInfo
