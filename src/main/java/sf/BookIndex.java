/*
 * Reads a table of contents written as HTML-style lines and turns it into ChapterItem lists,
 * looking only at lines holding a <UL>, </UL> or <LI> tag plus quoted attribute lines. buildIndex
 * records where every <UL> list starts and ends, grouped by nesting depth in levels. loadBook and
 * loadSection then reopen the same file with the same encoding, skip to one recorded list and turn
 * its <LI> items into chapters, skipping over nested lists but marking the item that owns one.
 * parseFile instead flattens the whole file into one chapter list, keeping each item's depth.
 * Every read loop checks the stopped flag between lines, and each call clears and refills the
 * shared chapters list it returns.
 */
package sf;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class BookIndex {
	
	/**
	 * Location of one <UL> list recorded by buildIndex; line numbers are 1-based.
	 */
	public final class Entry {		
		public int startLine;
		/**
		 * Line of the matching </UL>; stays 0 for a list that never closes, which loadBook treats
		 * as reaching end of file.
		 */
		public int endLine;
		public int level;
		/**
		 * Position, in the next shallower level, of the enclosing list's entry; -1 for top-level
		 * lists.
		 */
		public int group;
		/**
		 * 0-based position of the last <LI> seen in the enclosing list before this list opened,
		 * i.e. the item it sits under; -1 when none came first.
		 */
		public int index;
		
		public Entry() { }
		public Entry(int start, int end, int aLevel, int aIndex) {
			startLine = start;
			endLine = end;
			level = aLevel;
			index = aIndex;
		}
	}
	public String encoding;	
	public int lineCount;
	/**
	 * One list per nesting depth, each holding that depth's entries in file order; load methods
	 * address an entry as levels.get(group).get(index).
	 */
	public ArrayList<ArrayList<Entry> > levels;	
	public ArrayList<Entry> currentEntries;
	public String filePath;	
	/**
	 * Set by stop() and checked by every read loop; each load, build or parse call resets it to
	 * false at its start, so a stop issued before a call has no effect on it.
	 */
	public boolean stopped;	
	
	public ArrayList<ChapterItem> chapters;

	final public static int STATE_NONE = 0;
	final public static int STATE_HEADER = 1;
	final public static int STATE_BODY = 2;
	final public static int STATE_HEADER_BODY = 3;
	final public static int STATE_FOOTER = 4;
	final public static int STATE_HEADER_FOOTER = 5;
	
	/**
	 * parseFile keeps these bits in its state: IN_LIST once a <UL> is open, LIST_ITEM_BREAK after
	 * an <LI>; only when both are set (FLAG_LIST_ITEM) does it create items and parse attribute
	 * lines.
	 */
	final public static int FLAG_LIST_ITEM_BREAK = 0x10;
	final public static int FLAG_IN_LIST = 0x01;
	final public static int FLAG_LIST_ITEM = FLAG_IN_LIST | FLAG_LIST_ITEM_BREAK;
	final public static int FLAG_CATCH_BLOCK = 0x0100;
	final public static int FLAG_DATA_BLOCK = 0x0800;
	final public static int FLAG_CLASS_BLOCK = 0x1000;
	final public static int FLAG_FINAL_BLOCK = FLAG_CLASS_BLOCK | FLAG_LIST_ITEM;
	
	/**
	 * matches() must cover the whole line, so the surrounding .* let the tag appear anywhere in
	 * it. UL_TAG_PATTERN matches both <UL> and </UL>, so callers test UL_OPEN_PATTERN first and
	 * treat a later tag match as closing.
	 */
	public static final Pattern UL_OPEN_PATTERN = Pattern.compile(".*<\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
	public static final Pattern UL_TAG_PATTERN = Pattern.compile(".*</?\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
	public static final Pattern LI_OPEN_PATTERN = Pattern.compile(".*<\\s*LI\\s*>.*", Pattern.CASE_INSENSITIVE);
	
	public final ChapterItem getChapter(int pos)
	{
		// Out-of-range positions give null instead of throwing.
		if(pos < 0 || pos >= chapters.size())
			return null;
		return chapters.get(pos);
	}
	
	public BookIndex() {
		levels = new ArrayList<>(8);
		chapters = new ArrayList<ChapterItem>(8);
	}
	
	// Load book by index
	public ArrayList<ChapterItem> loadBook(int group, int index) {
		// Requires a prior buildIndex on this file; an invalid group or index throws from get.
		ArrayList<Entry> list = levels.get(group);
		ArrayList<Entry> listNext = group < levels.size() - 1 ? levels.get(group + 1) : null;
		Entry entry = list.get(index);
		chapters.clear();
		if(group != 0)
		{
			ChmEntry item = new ChmEntry("..", "..", entry.group);
			chapters.add(item);
		}
		stopped = false;
		Entry subEntry = null;
		int startLine = 0;
		int i = 0;
		// Finds the first list one depth deeper that starts after this one; i is its position. If
		// none does, subEntry stays on the last element, which starts earlier, so the nested-list
		// check below never matches.
		if(listNext != null)
		{
			for(; i < listNext.size() && !stopped; i ++)
			{
				subEntry = listNext.get(i);				
				if(subEntry.startLine > entry.startLine)
					break;
			}
		}
		if (stopped) {
			return chapters;
		}
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), encoding))) {
			String line = null;		
			// Skips through the <UL> line itself, so startLine then equals the 1-based number of
			// each line read.
			for(startLine = 0; startLine < entry.startLine && !stopped; startLine ++)
				br.readLine();//skip		
			ChmEntry item = null;
			// note: detect li open tag only, but need check end yet
			Matcher liOpenMatcher = LI_OPEN_PATTERN.matcher("");
			
			while (!stopped && ((line = br.readLine()) != null)) {
				startLine ++;
				if(startLine > entry.endLine && entry.endLine != 0)
					break;
				liOpenMatcher.reset(line);
				if(subEntry != null && startLine == subEntry.startLine)
				{
					for(; startLine <= subEntry.endLine - 1 && !stopped; startLine ++)
						br.readLine();
					ChmEntry tmp = chapters.isEmpty() ? null : (ChmEntry)chapters.get(chapters.size() - 1);
					if(tmp != null)
					{
						tmp.hasChild = true;
						tmp.index = i;
					}
					i ++;
					if(listNext.size() > i)
						subEntry = listNext.get(i);
					else
						subEntry = null;
					continue;
				}
				if (liOpenMatcher.matches())
				{
					item = new ChmEntry();
					chapters.add(item);
				}
				else if(item != null)
				{
					// Expects exactly two '=' signs, e.g. <param name="Name" value="Intro"> splits
					// into three parts and yields Intro; the "Name" or "Local" test is
					// case-sensitive and empty values are skipped.
					String[] s1s = line.split("=");
					if(s1s.length != 3)
						continue;
					int s1 = s1s[2].indexOf('\"');
					int s2 = s1s[2].lastIndexOf('\"');
					if(s1 == -1 || s2 == -1 || s2 <= s1 + 1)
						continue;
					line = s1s[2].substring(s1 + 1, s2);
					if(s1s[1].indexOf("Name") != -1)
					{
						item.mName = line;
					}
					else if(s1s[1].indexOf("Local") != -1)
					{
						item.path = line;
					}
				}
			}
			br.close();
		} catch (IOException e) {
		}
		
		return chapters;
	}

	
	// Stop indexing
	public void stop() {
		stopped = true;
	}
	
	// Build index
	public boolean buildIndex(String path, String enc) {
		if (path == null)
			return false;
		
		encoding = enc;
		stopped = false;
		
		filePath = path;
		
		levels.clear();
		int currentLevel = 0;
		Entry entry = null;
		
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path), enc))) {
			// Counts <LI> lines at the current depth from -1; a new <UL> records it as its entry's
			// index and resets it.
			int currentParentIndex = -1;
			String line = null;			
			int lineNumber = 0;			
			Matcher ul_open_matcher = UL_OPEN_PATTERN.matcher("");
			Matcher ul_tag_matcher = UL_TAG_PATTERN.matcher("");
			Matcher li_open_matcher = LI_OPEN_PATTERN.matcher("");
			
			while (!stopped && ((line = br.readLine()) != null)) {
				lineNumber ++;
				
				ul_open_matcher.reset(line);
				ul_tag_matcher.reset(line);
				li_open_matcher.reset(line);
				
				// <UL tag
				if (ul_open_matcher.matches()) {
					int parentIndex = (currentLevel > 0) ? (levels.get(currentLevel - 1).size() - 1) : -1;
					entry = new Entry(lineNumber, 0, currentLevel, currentParentIndex);
					entry.group = parentIndex;
					// The first list seen at a new depth creates that depth's list in levels.
					ArrayList<Entry> currentNodes = (levels.size() <= currentLevel) ? (new ArrayList<Entry>()) : levels.get(currentLevel);
					if (levels.size() <= currentLevel) {
						levels.add(currentNodes);
					}
					currentNodes.add(entry);	
					currentLevel ++;					
					currentParentIndex = -1;
					continue;
				}
				
				// </UL> tag
				if (ul_tag_matcher.matches()) {
					ArrayList<Entry> currentNodes = null;					
					if (currentLevel > 0) {
						// Closes the most recent entry at the outer depth and restores its parent
						// count, so <LI> numbering continues after the nested list.
						currentLevel --;
						currentNodes = levels.get(currentLevel);
					}
					if (currentNodes != null) {
						Entry lastEntry = currentNodes.get(currentNodes.size() - 1);
						if (lastEntry != null) {
							lastEntry.endLine = lineNumber;
							currentParentIndex = lastEntry.index;
							continue;
						}
					}
					// a closing tag without an open list ends the scan
					break;
				}
				
				// LI tag
				if (li_open_matcher.matches()) {
					currentParentIndex ++;				
				}
			}
			br.close();
		} catch (IOException e){  
			// Returns true also when stopped early, leaving a partial index.
			return false;
		} catch (PatternSyntaxException e) {
		}
		return true;
	}
	
	public ArrayList<ChapterItem> parseFile(String path, String enc)
	{
		if (path == null)
			return null;
		chapters.clear();
		encoding = enc;
		stopped = false;
		
		filePath = path;
		
		levels.clear();		
		
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), encoding))) {
			
			String line = null;
			Matcher ul_open_matcher = UL_OPEN_PATTERN.matcher("");
			Matcher ul_tag_matcher = UL_TAG_PATTERN.matcher("");
			Matcher li_open_matcher = LI_OPEN_PATTERN.matcher("");
			int state = STATE_NONE;
			ChmEntry currentBook = null;
			int mCurrentLevel = 0;
			while (!stopped && ((line = br.readLine()) != null)) {
				
				ul_open_matcher.reset(line);
				ul_tag_matcher.reset(line);
				li_open_matcher.reset(line);
				
				// <UL tag
				
				if (ul_open_matcher.matches()) {
					// The first <UL> only sets IN_LIST and stays at depth 0; each further <UL>
					// inside a list raises the depth, and the last item gets hasChild when it is
					// shallower.
					if((state & FLAG_IN_LIST) == FLAG_IN_LIST)
						mCurrentLevel ++;
					if(currentBook != null && currentBook.mLevel < mCurrentLevel)
					{
						currentBook.hasChild = true;
					}
					state |= FLAG_IN_LIST;
					continue;
				}
				else if (ul_tag_matcher.matches()) {
					if(mCurrentLevel < 1)// leaving the outermost list
						state &= ~FLAG_IN_LIST;
					// Clearing the item bit means lines after any </UL> are ignored as attributes
					// until the next <LI>.
					state &= ~FLAG_LIST_ITEM_BREAK;					
					if(mCurrentLevel > 0)
						mCurrentLevel --;	
					continue;
				}
				else if (li_open_matcher.matches()) {	
					state |= FLAG_LIST_ITEM_BREAK;						
					if((state & FLAG_LIST_ITEM) == FLAG_LIST_ITEM)
					{
						currentBook = new ChmEntry();
						currentBook.mLevel = mCurrentLevel;
						chapters.add(currentBook);
					}
					continue;
				}
				else if ((state & FLAG_LIST_ITEM) == FLAG_LIST_ITEM)
				{
					// currentBook is set here, since both bits are set only after an <LI> created
					// it.
					parseAttribute(currentBook, line);					
				}
			}
			br.close();
		} catch (IOException e){  
			// I/O failure returns null, unlike the list returned otherwise.
			return null;
		} catch (PatternSyntaxException e) {
		}
		return chapters;
	}
	
	/**
	 * Like loadBook, but gathers the items of every entry at this depth with the same group and
	 * index, reading them as one section.
	 */
	public ArrayList<ChapterItem> loadSection(int group, int index) {
		ArrayList<Entry> list = levels.get(group);
		ArrayList<Entry> listNext = group < levels.size() - 1 ? levels.get(group + 1) : null;
		Entry entry = list.get(index);
		int gr = entry.group;
		int idx = entry.index;
		
		// Fix index
		for (int i = 0; i < index; i ++) {
			// Switches to the first earlier entry with the same group and index, so reading starts
			// at the earliest such list.
			Entry e = list.get(i);
			if (e.group == entry.group && e.index == entry.index) {
				index = i;
				entry = e;
				break;
			}
		}
		chapters.clear();
		if(group != 0)
		{
			ChmEntry item = new ChmEntry("..", "..", entry.group);
			chapters.add(item);
		}
		stopped = false;
		Entry subEntry = null;
		int startLine = 0;
		int i = 0;
		if(listNext != null)
		{
			for(; i < listNext.size() && !stopped; i ++)
			{
				subEntry = listNext.get(i);				
				if(subEntry.startLine > entry.startLine)
					break;
			}
		}
		if (stopped) {
			return chapters;
		}
		
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), encoding))) {
			String line = null;		
			for(startLine = 0; startLine < entry.startLine && !stopped; startLine ++)
				br.readLine();//skip		
			ChmEntry item = null;
			// note: detect li open tag only, but need check end yet
			Matcher liOpenMatcher = LI_OPEN_PATTERN.matcher("");
			startLine = entry.startLine;
			while (index < list.size() && !stopped) {
				// Writes Integer.MAX_VALUE into the shared entry, so later loads see it instead of
				// 0.
				if(entry.endLine == 0)
					entry.endLine = Integer.MAX_VALUE;
				while(!stopped && ((line = br.readLine()) != null) ) {
					startLine ++;
					if(startLine > entry.endLine)
						break;
					// Lines under three characters are skipped before tag checks.
					if(line.length() < 3)
						continue;
					liOpenMatcher.reset(line);
					if(subEntry != null && startLine == subEntry.startLine)
					{
						for(; startLine <= subEntry.endLine - 1 && !stopped; startLine ++)
							br.readLine();
						ChmEntry tmp = chapters.isEmpty() ? null : (ChmEntry)chapters.get(chapters.size() - 1);
						// Only the first nested list under an item sets its index; later ones
						// leave it.
						if(tmp != null && !tmp.hasChild)
						{
							tmp.hasChild = true;
							tmp.index = i;
						}
						i ++;
						if(listNext.size() > i)
							subEntry = listNext.get(i);
						else
							subEntry = null;
						continue;
					}
					if (liOpenMatcher.matches())
					{
						item = new ChmEntry();
						chapters.add(item);
					}
					else if(item != null)
					{
						parseAttribute(item, line);
					}
				}
				// advance to the next entry with the same group and index
				do {
					// The reader is not repositioned; the next entry's pass continues from the
					// current line with the same counter and ends at that entry's endLine.
					index ++;
					if(index >= list.size() || stopped)
						break;
					entry = list.get(index);
				} while(entry.index != idx || entry.group != gr);
			}
			br.close();
		} catch (IOException e) {
		}
		
		return chapters;
	}
	
	public final ArrayList<ChapterItem> getChapters() {
		return chapters;
	}
	
	/**
	 * Takes the first quoted text after the first '=' as the attribute name and the next quoted
	 * text after a later '=' as its value, e.g. <param name="Local" value="ch1.htm"> sets path to
	 * ch1.htm; lines missing any of these are ignored.
	 */
	public void parseAttribute(ChmEntry item, String line){
		int s1 = 0;
		int s2 = 0;
		int s3 = line.indexOf('=');
		if(-1 == s3) return;		
		s1 = line.indexOf('\"', s3+1);
		if(-1 == s1) return;		
		s2 = line.indexOf('\"', s1+1);
		if(-1 == s2) return;
		// Lower-casing makes the name match case-insensitive.
		String inName = line.substring(s1+1, s2).toLowerCase();	
		
		s3 = line.indexOf('=', s2+1);
		if(-1 == s3) return;		
		s1 = line.indexOf('\"', s3+1);
		if(-1 == s1) return;		
		s2 = line.indexOf('\"', s1+1);
		if(-1 == s2) return;
		String inContent = line.substring(s1+1, s2);	
		
		if(inName.equals("name"))
		{
			item.mName = inContent;
		}
		else if(inName.equals("local"))
		{
			item.path = inContent;
		}
	}	
}
