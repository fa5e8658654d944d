package app.framework.common.service

/**
 * The reading-report service the action-report mappers are built with. They call none of its
 * members.
 */
class ReadingAnalysisService
