/*
 * Constants for activity request codes (REQUEST_) and result codes (RESULT_ and CODE_), shared so
 * that the caller and the receiving side compare the same values. Request codes are small
 * integers, while result codes fall into separate hex ranges.
 */
package com.torbedor.iReader.app;

public final class CODE {

	/**
	 * Request codes jump from 9 to 16, and all stay well under the lower-16-bit limit that
	 * FragmentActivity puts on request codes.
	 */
	public final static int REQUEST_READER = 1;
	public final static int REQUEST_READING = 2;
	public final static int REQUEST_READ = 3;
	public final static int REQUEST_BOOK = 4;
	public final static int REQUEST_STORY = 5;
	public final static int REQUEST_NOVEL = 6;
	public final static int REQUEST_PATH = 7;
	public final static int REQUEST_MYNOVEL = 8;
	public final static int REQUEST_SORRY = 9;
	public final static int REQUEST_HELLO = 16;
	public final static int REQUEST_SHIN = 17;
	public final static int REQUEST_SHLL = 18;
	public final static int REQUEST_DO = 19;
	public final static int REQUEST_IF = 20;
	public final static int REQUEST_FOR = 21;

	/**
	 * 以下大于0x10000结果码（不共享）
	 */
	public final static int RESULT_IMPORT = 0x10001;
	public final static int RESULT_NATIVE = 0x10002;
	public final static int RESULT_MELRARIO = 0x10003;
	public final static int RESULT_PUBLIC = 0x10004;
	public final static int RESULT_RETURN = 0x10005;
	public final static int RESULT_STATIC = 0x10006;
	public final static int RESULT_LALA = 0x10007;

	public final static int RESULT_SWITCH = 0x20001;
	public final static int RESULT_FF = 0x8000;
	public final static int RESULT_CONST = 0x5000;
	public final static int RESULT_FINAL = 0x7000;
	public final static int RESULT_SUPER = 0x9000;
	/**
	 * A receiver tells results apart only by value, so each result code must stay distinct from
	 * every other result code here.
	 */
	public final static int RESULT_THROW = 0X9001;
	public final static int RESULT_WHILE = 0X9002;

	public final static int RESULT_PACKAGE = 0x3001;
	public final static int RESULT_PRIVATE = 0x3002;
	public final static int RESULT_ABSTRACT = 0x3003;
	public final static int RESULT_DEFAULT = 0x2003;
	public final static int RESULT_FAIL = 0x2004;
	public final static int RESULT_THROWS = 0x2001;
	public final static int RESULT_WOOW = 0x2002;
	public final static int RESULT_EXTENDS = 0x2005;
	public final static int RESULT_FINALLY = 0x2006;

	/**
	 * The 0x1000 run skips 0x1003, which CODE_ONLINE_SHARE_RESULT holds, so a new code placed
	 * there would collide with it.
	 */
	public final static int RESULT_ELSE = 0x1000;
	public final static int RESULT_GOTO = 0x1001;
	public final static int RESULT_THIS = 0x1002;

	public final static int RESULT_BREAK = 0x1004;
	public final static int RESULT_CATCH = 0x1005;
	public final static int RESULT_CLASS = 0x1006;

	/**
	 * 在线书圈分享返回成功标志
	 */
	public final static int CODE_ONLINE_SHARE_RESULT = 0x1003;

	/**
	 * 响应区分响应阅读器的结果
	 */
	public final static int CODE_RESP_ACTIVITY_RESULT_ORDER = 0x6000;
}
