/*
 * Chapter counts used as request sizes when fetching chapter content.
 */
package app.api

// 批量拉取章节内容时默认的章节数
const val BATCH_PRELOAD_CHAPTER_COUNT = 10

const val SINGLE_CHAPTER_COUNT = 1
