/*
 * Holds a book's detail with optional ranking, comment and download info, plus two Base64 payloads
 * that can be written to disk. getInvalidField gathers the names of missing fields from its own
 * properties and from the nested objects. saveHeaderToFile decodes the head payload into the book
 * file, and only after a fresh write calls appendCap. appendCap decodes the cap payload into
 * chapter file 0 and merges it into the book through the native core. The order matters: appendCap
 * returns early unless the book file already exists, so the head must be written first.
 */
package com.torbedor.read.kt.read.detail.model

import android.util.Base64

import androidx.annotation.Keep

import bq.TechEventTracker

import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.JNI.engine.ZLError
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.tools.FILE
import com.torbedor.read.R

import java.io.File
import java.io.Serializable

import mp.ReadPageController


@Keep
data class BookDetailBodyInRead(
	val ranking: BookRankInfo?,
	val book_detail: BookDetailInRead,
	val comment: CommentData?,
	var download_info: DownloadBookBean?,
	var capBase64: String?,
	var headBase64: String?,
) : Serializable {

	/**
	 * The cap and head payloads are required only when type is 0; the result is an empty list, not
	 * null, when nothing is missing.
	 */
	fun getInvalidField(): MutableList<String>? {
		val list = mutableListOf<String>()
		if (ranking != null) {
			list.addAll(ranking.getInvalidField())
		}
		list.addAll(book_detail.getInvalidField())
		val downloadInfo = download_info
		if (downloadInfo == null) {
			list += "download_info"
		}else{
			list.addAll(downloadInfo.invalidField)
		}
		if (book_detail.type == 0) {
			if (capBase64 == null) {
				list += "capBase64"
			}

			if (headBase64 == null) {
				list += "headBase64"
			}
		}
		return list
	}

	fun getReviewerCount(): String {
		// A null comment or a null page counts as zero; for example, 1200 records gives "999+"
		// followed by the reviews string.
		val reviewerCount = if (null != comment) {
			comment.page?.record_count ?: 0
		} else 0
		return if (reviewerCount > 0) {
			if (reviewerCount <= 999) "$reviewerCount ${APP.getString(R.string.reviews)}"
			else
				"999+ ${APP.getString(R.string.reviews)}"
		} else APP.getString(R.string.give_comments)
	}

	fun saveHeaderToFile(): Boolean {
		headBase64?.let {
			val headPath = getBookPath()
			// The book file is written only when its path resolves inside the book directory and
			// no file exists yet, so an existing book is never overwritten.
			if (isInBookDir(headPath) && !FILE.isExist(headPath)) {
				FILE.writeFile(
					Base64.decode(it, Base64.DEFAULT),
					headPath
				)
				appendCap()
			}
		}
		return false
	}

	private fun appendCap(): Boolean {
		capBase64?.let {
			val fileBookPath = getBookPath()
			if (!isInBookDir(fileBookPath) || !FILE.isExist(fileBookPath)) return false
			// The cap is always stored as the chapter file for index 0 of this book id.
			val capPath = PATH.getChapterFilePath(book_detail.id.toInt(), 0)
			if (!FILE.isExist(capPath)) {
				FILE.writeFile(
					Base64.decode(it, Base64.DEFAULT),
					capPath
				)
			}

			val zlError = ZLError()
			if (FILE.isExist(capPath)) {
				// Epub books use appendEpubFile; all other books use appendChapFile, which reports
				// its error code through zlError.
				val isSuccess: Boolean = when {
					"epub".equals(FILE.getExt(fileBookPath), true) -> {
						// 附件插入，合并到书尾
						core.appendEpubFile(fileBookPath, capPath)
					}
					else -> {
						core.appendChapFile(
							fileBookPath,
							capPath,
							book_detail.id.toInt(),
							zlError
						)
					}
				}
				val track =
					HashMap<String, String>()
				val parseChapterIdFromName = PATH.parseChapterIdFromName(capPath)
				track["b"] = "${book_detail.id}"
				// The parsed chapter id is reported one higher than the id parsed from the file
				// name.
				track["c"] = "${parseChapterIdFromName + 1}"
				track["m"] = "detail_appendCap"
				if (!isSuccess) {
					track["co"] = zlError.code.toString()
					// A failed merge still counts as success if the book already contains the
					// chapter; otherwise the failure is tracked and the chapter file is uploaded.
					if (core.hasChap(fileBookPath, parseChapterIdFromName)) {
						TechEventTracker.trackInfoWithSearch(
							"Read",
							"merge_chapter_file_success",
							track,
							zlError.code.toString()
						)
					} else {
						TechEventTracker.trackFailWithSearch(
							"Read",
							"merge_chapter_file_failure",
							track,
							zlError.code.toString()
						)
						ReadPageController.uploadChapterFile(
							"${book_detail.id}", "$parseChapterIdFromName", capPath
						)
					}
				} else {
					TechEventTracker.trackInfo("Read", "merge_chapter_file_success", track)
				}
			}
		}
		return false
	}

	/**
	 * Canonical paths resolve ".." segments, so a name like "../x" fails the check. Adding the
	 * separator stops a sibling such as "books2" from matching the base "books". Any exception
	 * yields false.
	 */
	private fun isInBookDir(path: String): Boolean {
		return runCatching {
			val base = File(PATH.getBookDir()).canonicalFile.path
			val target = File(path).canonicalFile.path
			target.startsWith(base.trimEnd(File.separatorChar) + File.separator)
		}.getOrDefault(false)
	}

	/**
	 * The path is the book directory, then the name, then ".ebk3" when type is 0 or ".epub"
	 * otherwise; for id 12575873 the name first goes through convertStrFanJian with 1.
	 */
	private fun getBookPath(): String {
		return if (book_detail.id == "12575873") {
			PATH.getBookDir() + core.convertStrFanJian(
				book_detail.full_name,
				1
			) + if (book_detail.type != 0) ".epub" else ".ebk3"
		} else {
			PATH.getBookDir() + book_detail.full_name +
					if (book_detail.type != 0) ".epub" else ".ebk3"
		}
	}
}
