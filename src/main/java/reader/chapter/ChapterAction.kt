package reader.chapter

/** What opening a chapter came to: its text (ChapterReady) or a step the reader must take first (ChapterNeedAction). */
abstract class ChapterAction
