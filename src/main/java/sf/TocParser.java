/*
 * Reads an HTML table of contents line by line and builds a lazily loaded tree of entries from its
 * nested <UL> lists. load makes one pass that records the start and end line of every <UL> block
 * in groups, one list per nesting depth, and keeps filePath and encoding for later reads.
 * loadChapters and loadEntries then reopen the file and skip to a recorded block. Each <LI> in
 * that block becomes a ChmEntry in the shared results list, nested blocks are jumped over, and the
 * entry before a nested block is marked as having a child. load must run before either method, and
 * cancelled lets any read loop stop early.
 */
package sf;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TocParser
{
	public static final int TYPE_NOVEL = 0;
	public static final int TYPE_VOLUME = 1;
	public static final int TYPE_CHAPTER = 2;
	public static final int TYPE_SECTION = 3;
	public static final int TYPE_LINE = 4;
	public static final int BUFFER_SIZE = 2048;
	public static final int DEPTH_LIMIT = 5;

	// A <UL> block: its start and end lines, the index of the enclosing block
	// one level up, and the index of the <LI> it belongs to.
	public final class ListBlock
	{
		/**
		 * 1-based number of the line holding the <UL> tag.
		 */
		public int line;
		/**
		 * Line of the matching closing tag, or 0 if load never saw the block closed.
		 */
		public int endLine;
		/**
		 * Index of the enclosing block in the list one depth up, or -1 at the top level.
		 */
		public int parent;
		/**
		 * 0-based index of the <LI> at the enclosing depth that this block follows, or -1 if none
		 * came before it.
		 */
		public int groupId;

		public ListBlock() {}
	
		public ListBlock(int l , int endl, int p , int g) 
		{
			line = l;
			endLine = endl;
			parent = p;
			groupId = g;
		}
}
	/**
	 * groups.get(d) holds every block at depth d in file order; the index arguments of the load
	 * methods and ChmEntry.index point into these lists.
	 */
	public ArrayList<ArrayList<ListBlock>> groups = new ArrayList<ArrayList<ListBlock>>(8);

	public static final Pattern UL_OPEN_PATTERN = 
		Pattern.compile(".*<\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
	/**
	 * Also matches opening tags, but load tests UL_OPEN_PATTERN first, so where load uses this
	 * pattern it only meets closing tags.
	 */
	public static final Pattern UL_TAG_PATTERN = 
		Pattern.compile(".*</?\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
	public static final Pattern LI_OPEN_PATTERN = 
		Pattern.compile(".*<\\s*LI\\s*>.*", Pattern.CASE_INSENSITIVE);
	public String encoding;
	public int index;
	public String filePath;
	/**
	 * Both load methods clear this list at their start and return it as is, so a list kept from an
	 * earlier call changes on the next call.
	 */
	public ArrayList<ChmEntry> results = new ArrayList<ChmEntry>(8) ;
	public final ChmEntry getResult(int i) {
		if (i >=0 && i < results.size())
		{
			return results.get(i);
		}
		return null;
	}

	public final ArrayList<ChmEntry> getResults() {
		return results;
	}

	/**
	 * Checked in every read loop; each load method clears it on entry, so setting it only stops a
	 * load already running.
	 */
	public boolean cancelled;

	
	public void resetCancel()
	{
		cancelled = false;
	}

	public TocParser()
	{
	}

	/**
	 * Takes the first quoted string after the first '=' as a lower-cased key and the first quoted
	 * string after the next '=' as its value; for example, <param name="Local" value="a.htm"> sets
	 * path to a.htm, and a line missing any quote or '=' changes nothing.
	 */
	public void parseAttribute(ChmEntry result, String line)
	{
		int start = line.indexOf('=');
		if (-1 == start)
		{
			return;
		}

		int key_start = line.indexOf('"', start + 1);
		if (-1 == key_start)
		{
			return;
		}

		int key_end = line.indexOf('"', key_start + 1);
		if (-1 == key_end)
		{
			return;
		}

		String key = line.substring(key_start + 1, key_end).toLowerCase();
		
		start = line.indexOf('=', key_end + 1);
		if (-1 == start)
		{
			return;
		}

		key_start = line.indexOf('"', start+1);
		if (-1 == key_start)
		{
			return;
		}

		key_end = line.indexOf('"', key_start + 1);
		if (-1 == key_end)
		{
			return;
		}
		
		String value = line.substring(key_start + 1, key_end);
		if (key.equals("name"))
		{
			result.mName = value;
		}
		else if (key.equals("local"))
		{
			result.path = value;
		}
	} 

	/**
	 * Lists the entries of block end at depth z, merged with those of every other block at that
	 * depth that has the same parent and groupId.
	 */
	public  ArrayList<ChmEntry> loadEntries(int z, int end )
	{
		ArrayList<ListBlock> group = groups.get(z);
		ArrayList<ListBlock> next_group = null;
		ListBlock next = null;
		ListBlock et = null;
		int size = groups.size() - 1;
		if (z < size)
		{
			next_group = groups.get(z+1);
		}
		else{
			next_group = null;
		}
		 et = group.get(end);
		int parent = et.parent;

		// Blocks opened back to back after one <LI> share parent and groupId, so their entries are
		// shown as one listing.
		int groupId = et.groupId;
		// Start from the first block that shares this block's parent and group
		for (int i=0;i<end;++i)
		{
			ListBlock ref = group.get(i);
			if (ref.parent == parent && ref.groupId == et.groupId)
			{
				end = i;
				et = ref;
				break;
			}
		}

		results.clear();

		if (z != 0)
		{
			// A back entry that carries the parent block's index is added at every depth below the
			// top.
			ChmEntry result = new ChmEntry("..", "..", et.parent);
			results.add(result);
		}

		cancelled = false;

		// Find the first nested block that starts after this one
		int next_idx = 0;
		if (next_group != null)
		{
			while (next_idx < next_group.size())
			{
				if(cancelled)
			break;
				next = next_group.get(next_idx);
				// The next depth is in file order, so the first block starting past this one's
				// <UL> line is the first one that can sit inside it.
				if (next.line > et.line)
				{
					break;
				}
				next_idx++;
			}
		}

		if(cancelled){
			return results;
		}

		FileInputStream file_input = null;
		try
		{
			file_input = new FileInputStream(this.filePath);
			InputStreamReader input = new InputStreamReader(file_input, this.encoding);
			BufferedReader reader = new BufferedReader(input);

			// Skip the lines up to the start of the block
			for (int i=1; ; ++i)
			{
				// Leaves the reader just past the <UL> line, whose number line_cnt starts from.
				if (i > et.line||cancelled)
				{
					break;
				}
				reader.readLine();
			}

			String line = null;
			int line_cnt = et.line;
			Matcher li_open_matcher = LI_OPEN_PATTERN.matcher("");
			ChmEntry result = null;
			while(!(end >= group.size()||cancelled)){ 
			
		// An unclosed block is read to end of file; the stored block itself is changed to
		// Integer.MAX_VALUE.
		if(et.endLine == 0)
			et.endLine = Integer.MAX_VALUE;
			while (!cancelled)
			{line = reader.readLine();
				if (null == line)
				{
				break;
				}

				++line_cnt;

				// Past the end of the block
				if (line_cnt > et.endLine)
				{
					break;
				}

				if (line.length() < 3)
				{
					continue;
				}

				li_open_matcher.reset(line);

				if (null != next)
				{
					if (line_cnt == next.line)
					{

						// Skip over the nested block
						while (!cancelled)
						{
							if (line_cnt > next.endLine - 1)
							{
								
								break;
							}
							reader.readLine();
							++line_cnt;
						}
						
						// The entry before the nested block owns it
						ChmEntry last = results.isEmpty() ? null : results.get(results.size()-1);
						// Only the first nested block after an entry is recorded as its child.
						if (last != null && !last.hasChild)
						{
							last.hasChild = true;
							last.index = next_idx;
						}

						if (next_group.size() > ++next_idx)
						{
							next = next_group.get(next_idx);
						}
						else
						{
							next = null;
						}
						continue;
					}
				}
				
				// Each <LI> starts a new entry
				if (li_open_matcher.matches())
				{
					
					result = new ChmEntry();
					results.add(result);
					continue;
				}

				if (null != result)
				{
					 
					parseAttribute(result, line);
				}
			}

			// Move on to the next block with the same parent and group
			do
			{
				// The reader is not rewound, so reading resumes after the line that ended the
				// previous block and runs on into the next matching block.
				++end;
				if (end >= group.size() || cancelled)
				{
					break;
				}
				et = group.get(end);
			}
			while ( et.groupId != groupId || et.parent != parent);  
			 
		}

			reader.close();
		}
		catch (IOException exp)
		{
		}
		finally
		{
			if (file_input != null)
			{
				try { file_input.close(); } catch (IOException exp) {}
			}
		}
		// After a read error or a cancel this still returns whatever entries were gathered up to
		// that point.
		return results;
	}

	/**
	 * Lists the entries of the single block ex at depth group; blocks that share its parent and
	 * groupId are not merged in, unlike in loadEntries.
	 */
	public ArrayList<ChmEntry> loadChapters(int group, int ex)
	{
		ArrayList<ListBlock> parents = groups.get(group);
		ArrayList<ListBlock> et = null;
		if (group  < groups.size() -1)
			{
			et = groups.get(group  + 1);
			}
		else
		{
		et = null;
		}
		ListBlock parent = parents.get(ex);

		results.clear();


		if (group != 0)
		{
			ChmEntry result = new ChmEntry("..", "..", parent.parent);
			results.add(result);
		}

		cancelled = false;
		// Find the first nested block that starts after this one
		int next_idx = 0;
		ListBlock next = null;
		if (et != null)
		{
			while (next_idx < et.size())
			{
				if(cancelled)
					break;
				next = et.get(next_idx);
				if (next.line > parent.line)
				{
					break;
				}
				next_idx++;
			}
		}

		if(cancelled){
			return results;
		}

		FileInputStream file_input = null;
		try
		{
			file_input = new FileInputStream(this.filePath);
			InputStreamReader input = new InputStreamReader(file_input, this.encoding);
			BufferedReader reader = new BufferedReader(input);

			// Skip the lines up to the start of the block
			for (int i=1; ; ++i)
			{	
				if (i > parent.line||cancelled)
				{
					break;
				}
				reader.readLine();
			}

			String line = null;
			int line_cnt = parent.line;
			Matcher li_open_matcher = LI_OPEN_PATTERN.matcher("");
			ChmEntry result = null;
			while (!cancelled)
			{
				line = reader.readLine();
				if (null == line)
				{
					break;
				}

				++line_cnt;

				// Past the end of the block
				if ( line_cnt > parent.endLine && parent.endLine != 0)
				{
					break;
				}

				li_open_matcher.reset(line);

				if (null != next)
				{
					if (line_cnt == next.line)
					{
						// Skip over the nested block
						int end = next.endLine - 1;
						while (!cancelled)
						{
							if (line_cnt > end)
							{
								break;
							}
							reader.readLine();
							++line_cnt;
						}
						
						// The entry before the nested block owns it
						ChmEntry last = results.isEmpty() ? null : results.get(results.size()-1);
						// A later nested block overwrites index, so the last one after an entry
						// wins, unlike in loadEntries.
						if (last != null)
						{
							last.hasChild = true;
							last.index = next_idx;
						}
						next_idx++;

						if (et.size() > next_idx)
						{
							next = et.get(next_idx);
						}
						else
						{
							next = null;
						}
						continue;
					}
				}
				
				// Each <LI> starts a new entry
				if (li_open_matcher.matches())
				{
					result = new ChmEntry();
					results.add(result);
					continue;
				}

					if (null == result)
					{
						continue;
					}

					// Expect a line of the form <param name="..." value="...">
					String[] attr = line.split("=");
					if (attr.length != 3)
					{
						continue;
					}

					int str_start = attr[2].indexOf('"');
					int str_end = attr[2].lastIndexOf('"');
					if (-1 == str_start || -1 == str_end || str_end <= str_start + 1)
					{
						continue;
					}

					String str_value = attr[2].substring(str_start + 1, str_end);
					if (-1 != attr[1].indexOf("Name"))
					{
						result.mName = str_value;
					}
					else if (-1 != attr[1].indexOf("Local"))
					{
						result.path = str_value;
					}
					else
					{
						continue;
					}

			}

			reader.close();
		}
		catch (IOException exp)
		{

		}
		finally
		{
			if (file_input != null)
			{
				try { file_input.close(); } catch (IOException exp) {}
			}
		}
		return results;
	}
	
	// Scans the file and records the line range of every <UL> block, by depth
	public boolean load(String file_path, String encoding)
	{
		// Returns false only for a null path or a read error; a cancelled scan returns true with
		// the blocks found so far.
		if (null == file_path) {
			return false;
		}
		this.encoding = encoding;
		cancelled = false;
		filePath = file_path;
		int line_cnt = 0;

		// clean the data
		groups.clear();
		
		InputStreamReader input_stream = null;
		try
		{

			input_stream = new InputStreamReader(new FileInputStream(file_path), encoding);
			BufferedReader reader_stream = new BufferedReader(input_stream);
			String line = null;

			Matcher ul_open_matcher = UL_OPEN_PATTERN.matcher("");
			Matcher ul_tag_matcher = UL_TAG_PATTERN.matcher("");
			Matcher li_open_matcher = LI_OPEN_PATTERN.matcher("");
			// groupId counts the <LI> lines at the current depth from -1, so the first one makes
			// it 0; bottom is the current depth.
			int groupId = -1;
			int bottom = 0;
			while (!cancelled)
			{
				line = reader_stream.readLine();
				if (null == line) {
					break;
				}
				++line_cnt;

				ul_open_matcher.reset(line);
				ul_tag_matcher.reset(line);
				li_open_matcher.reset(line);

				if (ul_open_matcher.matches())
				{
					// The newest block one depth up is the one still open, so it is the parent.
					int par = -1;
					if(bottom > 0){
					ArrayList<ListBlock> par_group = groups.get(bottom - 1);
					par = par_group.size() - 1;

					}

					ListBlock ex = new ListBlock(line_cnt, 0,  par, groupId );
					ArrayList<ListBlock> group = null;
					if (groups.size() <= bottom)
					{
						group = new ArrayList<ListBlock>();
						groups.add(group);
					}
					else
					{
						group = groups.get(bottom);
					}

					group.add(ex);
					bottom++;
					// <LI> numbering restarts inside the new block
					groupId = -1;

				}
				else if (ul_tag_matcher.matches() && bottom > 0)
				{ 
					// Closes the newest block at the depth being left and restores groupId from
					// it, so that <LI> counting at that depth carries on after the block's own
					// <LI>.
					ArrayList<ListBlock> cur = groups.get(--bottom);
					if(cur != null)
					{	ListBlock currentET = cur.get(cur.size() - 1); 
						if (currentET != null)
						{
							currentET.endLine = line_cnt;
							groupId = currentET.groupId;
							continue;
						}
					}
					break;
				}
				else if (li_open_matcher.matches())
				{
					++groupId;
				}
			}
			reader_stream.close();
		}
		catch (IOException exp)
		{
			return false;
		}
		catch (PatternSyntaxException exp)
		{
		}
		finally
		{
			if (input_stream != null)
			{
				try { input_stream.close(); } catch (IOException exp) {}
			}
		}
		return true;
	}
}
