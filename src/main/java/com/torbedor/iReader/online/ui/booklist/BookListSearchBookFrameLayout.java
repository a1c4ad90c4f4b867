/*
 * Runs the book-search panel: as the user types it shows suggestions, and on submit it fetches a
 * paged book search from BookSearchManager and lists the results, where each book can be added to
 * or removed from the host activity's selection. Typing goes through inputWatcher, which switches
 * between the suggestion panel and the cleared state. The search button, the keyboard search
 * action, a suggestion tap and the error refresh all end in doSearch, which resets paging state
 * and calls requestPage. Page and suggestion callbacks are posted to mainHandler and are dropped
 * unless they still match the current keyword and expected page, so replies to an earlier search
 * are ignored. Scrolling to the list end loads the next page, and init must run before use because
 * it creates the handler, the adapters and the child views.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import pk.BookInfo;
import pk.IsbnBook;
import pk.NamedBook;
import pk.SuggestItem;

import qk.BookSearchManager;
import qk.PageResult;

import sk.BooklistSuggestAdapter;

import cover.CoverLoader;

public class BookListSearchBookFrameLayout extends FrameLayout
{
  /**
   * State codes taken by showState, but callers pass the bare numbers (setState(..., 5) and so
   * on), so a changed value here must also change those literals.
   */
  public static final int STATE_SEARCHING = 0;
  public static final int STATE_ERROR = 1;
  public static final int STATE_RESULT = 2;
  public static final int STATE_EMPTY = 3;
  public static final int STATE_SUGGEST = 4;
  public static final int STATE_INPUT_CLEARED = 5;
  /**
   * requestPage passes the literal 20 rather than this constant.
   */
  public static final int PAGE_SIZE = 20;
  /**
   * Trimmed text of the running search; page callbacks compare against it to discard replies meant
   * for an earlier keyword.
   */
  public String keyword = "";
  /**
   * Search type sent with the keyword: 0 from the search button or keyboard action, or the tapped
   * SuggestItem's type; the error refresh reuses it.
   */
  public int type = 0;
  /**
   * Created in init on the main looper; every callback posts its view updates through it, so it is
   * null until init has run.
   */
  public Handler mainHandler = null;
  public ListView resultList;
  public ListView suggestList;
  public View searchTitleView;
  public View errorView;
  public View refreshView;
  public View emptyView;
  /**
   * Loading footer added under the result list; it holds the spinner, the "loadMore" row and the
   * reconnect row, and is hidden once no pages remain.
   */
  public View footerView = null;
  public EditText inputView = null;
  public View clearView;
  public View resultRootView;
  public AnimationDrawable loadingAnimation = null;
  public LinearLayout reconnectView;
  
  /**
   * Rows from every page loaded so far, appended in order; ResultAdapter reads this list directly
   * and resetState empties it.
   */
  public ArrayList<BookInfo> books = new ArrayList();
  public int bookListId;
  /**
   * Last page number the server returned, 0 meaning none; requests always ask for page + 1, so
   * after the first reply sets it to 1 the next request asks for page 2.
   */
  public int page = 0;
  /**
   * Set from each reply as page < totalPages; once false, the scroll listener stops asking for
   * pages.
   */
  public boolean hasMore = true;
  /**
   * True from requestPage until a matching reply or failure arrives, so repeated scroll events do
   * not send duplicate requests.
   */
  public boolean loading = false;
  /**
   * Replaced by a fresh instance in init.
   */
  public BaseAdapter resultAdapter = new ResultAdapter();
  public BooklistSuggestAdapter suggestAdapter;
  public ActivityBookListAddBook activity;
  public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener()
  {
   
    @Override
	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {}
    
    @Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
    {
      // Loads only when the last visible row is the last row, the list is not empty, more pages
      // exist, no request is running and the reconnect row is GONE (8). For example, with 20 books
      // plus the footer, first=15 and visible=6 give 21 == total 21, so it fires.
      if ((paramInt1 + paramInt2 != paramInt3) || (paramInt3 <= 0) || (!BookListSearchBookFrameLayout.isHasMore(BookListSearchBookFrameLayout.this)) || (BookListSearchBookFrameLayout.isLoading(BookListSearchBookFrameLayout.this)) || (BookListSearchBookFrameLayout.getReconnectView(BookListSearchBookFrameLayout.this).getVisibility() != 8)) {
        return;
      }
      BookListSearchBookFrameLayout.getResultList(BookListSearchBookFrameLayout.this).setSelection(BookListSearchBookFrameLayout.getResultList(BookListSearchBookFrameLayout.this).getLastVisiblePosition());
      BookListSearchBookFrameLayout.loadMore(BookListSearchBookFrameLayout.this);
    }
  };
  /**
   * Retry after a failed page: loadMore hides the reconnect row and requests page + 1 again, and
   * page was left unchanged by the failure.
   */
  public View.OnClickListener reconnectClickListener = new View.OnClickListener()
  {
    @Override
	public void onClick(View paramView)
    {
      if (paramView == BookListSearchBookFrameLayout.getReconnectView(BookListSearchBookFrameLayout.this)) {
        BookListSearchBookFrameLayout.loadMore(BookListSearchBookFrameLayout.this);
      }
    }
  };
  public TextWatcher inputWatcher = new TextWatcher()
  {
    public void afterTextChanged(Editable paramEditable)
    {
      // Returns early while the views from initViews are not in place.
      if (BookListSearchBookFrameLayout.getClearView(BookListSearchBookFrameLayout.this) == null) {
        return;
      }
      // Drops suggestions for the previous text on every edit, so an outdated list never stays on
      // screen.
      if (BookListSearchBookFrameLayout.getSuggestAdapter(BookListSearchBookFrameLayout.this) != null) {
        BookListSearchBookFrameLayout.getSuggestAdapter(BookListSearchBookFrameLayout.this).clear();
      }
      // Empty text hides the clear button (4 is INVISIBLE) and uses state 5, which brings back the
      // result panel and hides suggestions.
      if (paramEditable.length() == 0)
      {
        BookListSearchBookFrameLayout.getClearView(BookListSearchBookFrameLayout.this).setVisibility(4);
        BookListSearchBookFrameLayout.setState(BookListSearchBookFrameLayout.this, 5);
        return;
      }
      // Suggestions are shown and fetched only while the input has focus; otherwise only the clear
      // button changes.
      if (BookListSearchBookFrameLayout.getSearchInput(BookListSearchBookFrameLayout.this).isFocused())
      {
        BookListSearchBookFrameLayout.setState(BookListSearchBookFrameLayout.this, 4);
        BookSearchManager.getInstance().loadSuggest(paramEditable.toString(), new BookSearchManager.SuggestCallback()
        {
          @Override
		public void onSuggestFailed(int paramAnonymousInt, String paramAnonymousString) {}
          
          @Override
		public void onSuggestLoaded(final String paramAnonymousString, final SuggestItem[] paramAnonymousArrayOfSuggestItem)
          {
            BookListSearchBookFrameLayout.getMainHandler(BookListSearchBookFrameLayout.this).post(new Runnable()
            {
              @Override
			public void run()
              {
                // Applies suggestions only if their query still equals the current input, ignoring
                // case, so a slow reply for an older prefix is discarded.
                if (paramAnonymousString.equalsIgnoreCase(BookListSearchBookFrameLayout.getSearchInput(BookListSearchBookFrameLayout.this).getText().toString())) {
                  BookListSearchBookFrameLayout.getSuggestAdapter(BookListSearchBookFrameLayout.this).setSuggestions(paramAnonymousString, paramAnonymousArrayOfSuggestItem);
                }
              }
            });
          }
        });
      }
      // Any non-empty text shows the clear button (0 is VISIBLE).
      BookListSearchBookFrameLayout.getClearView(BookListSearchBookFrameLayout.this).setVisibility(0);
    }
    
    @Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
    
    @Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  };
  
  public BookListSearchBookFrameLayout(Context paramContext)
  {
    super(paramContext);
  }
  
  public EditText getInputView()
  {
    return this.inputView;
  }
  
  /**
   * Order matters: the handler must exist before any callback posts to it, and both adapters must
   * exist before initViews hands them to their lists.
   */
  public void init(int paramInt, ActivityBookListAddBook paramActivityBookListAddBook)
  {
    this.activity = paramActivityBookListAddBook;
    this.bookListId = paramInt;
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.resultAdapter = new ResultAdapter();
    this.suggestAdapter = new BooklistSuggestAdapter(getContext());
    initViews();
  }
  
  /**
   * Fetches page + 1 for the current keyword and type, 20 per page; the keyword and page number
   * sent back by each callback are how a reply is matched to this request.
   */
  public final void requestPage()
  {
    this.loading = true;
    BookSearchManager.getInstance().loadSuggestBooksV2(this.keyword, this.type, this.page + 1, 20, new BookSearchManager.PageCallback()
    {
      @Override
	public void onPageFailed(final String paramAnonymousString, final int paramAnonymousInt)
      {
        BookListSearchBookFrameLayout.getMainHandler(BookListSearchBookFrameLayout.this).post(new Runnable()
        {
          @Override
		public void run()
          {
            // A failure counts only if keyword and page still match; it clears loading and shows
            // the reconnect row, and if no page had loaded yet it also switches to the error state
            // (1).
            if ((BookListSearchBookFrameLayout.getKeyword(BookListSearchBookFrameLayout.this).equals(paramAnonymousString)) && (BookListSearchBookFrameLayout.getPage(BookListSearchBookFrameLayout.this) + 1 == paramAnonymousInt))
            {
              BookListSearchBookFrameLayout.setLoading(BookListSearchBookFrameLayout.this, false);
              BookListSearchBookFrameLayout.onLoadMoreFailed(BookListSearchBookFrameLayout.this);
              if (BookListSearchBookFrameLayout.getPage(BookListSearchBookFrameLayout.this) == 0)
              {
                BookListSearchBookFrameLayout.setState(BookListSearchBookFrameLayout.this, 1);
                return;
              }
            }
          }
        });
      }
      
      @Override
	public void onPageLoaded(final String paramAnonymousString, final int paramAnonymousInt, final PageResult<BookInfo[]> paramAnonymousPageResult)
      {
        BookListSearchBookFrameLayout.getMainHandler(BookListSearchBookFrameLayout.this).post(new Runnable()
        {
          @Override
		public void run()
          {
            // Both checks drop replies for a replaced keyword or a page other than the one
            // awaited, leaving loading set for the request still expected.
            if (!BookListSearchBookFrameLayout.getKeyword(BookListSearchBookFrameLayout.this).equals(paramAnonymousString)) {
              return;
            }
            if (BookListSearchBookFrameLayout.getPage(BookListSearchBookFrameLayout.this) + 1 != paramAnonymousInt) {
              return;
            }
            BookListSearchBookFrameLayout.setLoading(BookListSearchBookFrameLayout.this, false);
            BookListSearchBookFrameLayout.getLoadingAnimation(BookListSearchBookFrameLayout.this).stop();
            // A null or empty reply on the first page sets the count title to 0 and shows the
            // empty state; on a later page it shows the reconnect row instead.
            if ((paramAnonymousPageResult == null) || (paramAnonymousPageResult.items.length == 0))
            {
              if (BookListSearchBookFrameLayout.getPage(BookListSearchBookFrameLayout.this) == 0)
              {
                ((TextView)BookListSearchBookFrameLayout.getSearchTitleView(BookListSearchBookFrameLayout.this).findViewById(R.id.common_right_content_tv)).setText(String.format(BookListSearchBookFrameLayout.this.getContext().getString(R.string.book_list__general_title__book_count), new Object[] { Integer.valueOf(0) }));
                BookListSearchBookFrameLayout.setState(BookListSearchBookFrameLayout.this, 3);
                return;
              }
              BookListSearchBookFrameLayout.onLoadMoreFailed(BookListSearchBookFrameLayout.this);
              return;
            }
            ((TextView)BookListSearchBookFrameLayout.getSearchTitleView(BookListSearchBookFrameLayout.this).findViewById(R.id.common_right_content_tv)).setText(String.format(BookListSearchBookFrameLayout.this.getContext().getString(R.string.book_list__general_title__book_count), new Object[] { Integer.valueOf(paramAnonymousPageResult.totalCount) }));
            BookListSearchBookFrameLayout.setState(BookListSearchBookFrameLayout.this, 2);
            // page comes from the reply rather than being incremented; a reply with page 3 and
            // totalPages 3 gives hasMore false, and the footer is hidden below.
            BookListSearchBookFrameLayout.setPage(BookListSearchBookFrameLayout.this, paramAnonymousPageResult.page);
            BookListSearchBookFrameLayout localBookListSearchBookFrameLayout = BookListSearchBookFrameLayout.this;
            boolean bool;
            if (paramAnonymousPageResult.page < paramAnonymousPageResult.totalPages) {
              bool = true;
            } else {
              bool = false;
            }
            BookListSearchBookFrameLayout.setHasMore(localBookListSearchBookFrameLayout, bool);
            BookInfo[] arrayOfReader = paramAnonymousPageResult.items;
            int j = arrayOfReader.length;
            for (int i = 0; i < j; i += 1)
            {
              BookInfo localReader = arrayOfReader[i];
              BookListSearchBookFrameLayout.getBooks(BookListSearchBookFrameLayout.this).add(localReader);
            }
            if (!BookListSearchBookFrameLayout.isHasMore(BookListSearchBookFrameLayout.this)) {
              BookListSearchBookFrameLayout.getFooterView(BookListSearchBookFrameLayout.this).setVisibility(8);
            }
            BookListSearchBookFrameLayout.getResultAdapter(BookListSearchBookFrameLayout.this).notifyDataSetChanged();
          }
        });
      }
    });
  }
  
  /**
   * Leaves keyword, type and the footer alone; doSearch sets those right after calling this.
   */
  public final void resetState()
  {
    this.books.clear();
    this.page = 0;
    this.hasMore = true;
    this.loading = false;
  }
  
  /**
   * Fills one result row. The book key is the numeric id as text, or "ISBN:" plus the isbn for an
   * IsbnBook, the same rule as the item click handler, so isSelected here matches what a tap
   * selected.
   */
  public final void bindBookItem(View paramView, final BookInfo paramReader, int paramInt)
  {
    View localView = paramView.findViewById(R.id.book_list__book_item_view__book_root);
    localView.setVisibility(0);
    ImageView localImageView = (ImageView)paramView.findViewById(R.id.book_list__book_item_view__book_icon);
    // The channel cover drawable is the placeholder, and the current drawable is passed so a
    // reused row can keep showing it while the cover loads.
    localImageView.setImageDrawable(new CoverLoader().getCoverDrawable(getContext(), R.drawable.booklist_channel_cover, paramReader.name, "", paramReader.coverUrl, localImageView.getDrawable(), localImageView));
    ((TextView)localView.findViewById(R.id.book_list__book_item_view__book_name)).setText(PATH.getBookNameNoQuotation(paramReader.name));
    String bookId = Integer.toString(paramReader.id);
    String author = "";
    String description;
    // Only NamedBook and IsbnBook carry author and description; other BookInfo types show an empty
    // author and description.
    if ((paramReader instanceof NamedBook))
    {
      NamedBook localNamedBook = (NamedBook)paramReader;
      author = localNamedBook.author;
      description = localNamedBook.description;
    }
    else if ((paramReader instanceof IsbnBook))
    {
      IsbnBook localIsbnBook = (IsbnBook)paramReader;
      author = localIsbnBook.author;
      bookId = "ISBN:" + localIsbnBook.isbn;
      description = localIsbnBook.description;
    }
    else
    {
      description = "";
    }
   
    ((TextView)localView.findViewById(R.id.book_list__book_item_view__author)).setText(author);
    TextView localTextView = (TextView)localView.findViewById(R.id.book_list__book_item_view__add);
    TextView deleteView = (TextView)localView.findViewById(R.id.book_list__book_item_view__delete);
    // In select mode both the add and remove buttons are hidden; otherwise exactly one of them
    // shows, depending on whether the activity already holds this book's key.
    if (this.activity.isSelectMode())
    {
      localTextView.setVisibility(8);
      deleteView.setVisibility(8);
    }
    else
    {
      RoundRectDrawable localRoundRectDrawable = new RoundRectDrawable(0);
      localRoundRectDrawable.setFrameColor(Color.rgb(232, 85, 77));
      localRoundRectDrawable.setHasFrame(true);
      RoundRectDrawable localRoundRectDrawable1 = new RoundRectDrawable(0);
      localRoundRectDrawable1.setFrameColor(Color.rgb(194, 68, 62));
      localRoundRectDrawable1.setHasFrame(true);
      // The add button draws the lighter red frame normally and the darker red when pressed; the
      // remove button has a single grey frame.
      localTextView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(localRoundRectDrawable, localRoundRectDrawable1));
      RoundRectDrawable localRoundRectDrawable2 = new RoundRectDrawable(0);
      localRoundRectDrawable2.setFrameColor(Color.rgb(153, 153, 153));
      localRoundRectDrawable2.setHasFrame(true);
      deleteView.setBackgroundDrawable(localRoundRectDrawable2);
      if (this.activity.isSelected(bookId))
      {
        localTextView.setVisibility(8);
        deleteView.setVisibility(0);
      }
      else
      {
        localTextView.setVisibility(0);
        deleteView.setVisibility(8);
      }
    }
    ((TextView)localView.findViewById(R.id.book_list__book_item_view__description)).setText(Html.fromHtml(description));
  }
  
  /**
   * Builds the child views once. The footer is added to the list before setAdapter, which older
   * ListView versions require.
   */
  public final void initViews()
  {
    addView(LayoutInflater.from(getContext()).inflate(R.layout.book_list__search_book_result_view, this, false));
    // The footer is inflated without a parent because the list, not this layout, holds it.
    this.footerView = LayoutInflater.from(getContext()).inflate(R.layout.online_loading_prompt_view, null);
    this.loadingAnimation = ((AnimationDrawable)this.footerView.findViewById(R.id.online_loading_prompt_view__image).getBackground());
    this.reconnectView = ((LinearLayout)this.footerView.findViewById(R.id.reConnection));
    this.reconnectView.setOnClickListener(this.reconnectClickListener);
    this.clearView = findViewById(R.id.book_list__search_book_result_view__clear_view);
    this.clearView.setOnClickListener(new View.OnClickListener()
    {
      @Override
	public void onClick(View paramAnonymousView)
      {
        BookListSearchBookFrameLayout.getSearchInput(BookListSearchBookFrameLayout.this).setText("");
      }
    });
    this.inputView = ((EditText)findViewById(R.id.book_list__search_book_result_view__input_view));
    this.inputView.addTextChangedListener(this.inputWatcher);
    // Action code 3 is the keyboard's search action, which runs the same search as the button,
    // with type 0.
    this.inputView.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
    
    
      @Override
	public boolean onEditorAction(TextView paramAnonymousTextView, int paramAnonymousInt, KeyEvent paramAnonymousKeyEvent)
      {
        if (paramAnonymousInt == 3)
        {
          BookListSearchBookFrameLayout.searchKeyword(BookListSearchBookFrameLayout.this, BookListSearchBookFrameLayout.getSearchInput(BookListSearchBookFrameLayout.this).getText().toString());
          return true;
        }
        return false;
      }
    });
    findViewById(R.id.book_list__search_book_result_view__search_view).setOnClickListener(new View.OnClickListener()
    {
      @Override
	public void onClick(View paramAnonymousView)
      {
        BookListSearchBookFrameLayout.searchKeyword(BookListSearchBookFrameLayout.this, BookListSearchBookFrameLayout.getSearchInput(BookListSearchBookFrameLayout.this).getText().toString());
      }
    });
    this.searchTitleView = findViewById(R.id.book_list__search_book_result_view__search_title);
    ((TextView)this.searchTitleView.findViewById(R.id.common_left_title_tv)).setText(R.string.book_list__search_book__result_title);
    this.resultRootView = findViewById(R.id.book_list__search_book_result_view__result_root);
    this.resultList = ((ListView)findViewById(R.id.book_list__search_book_result_view__list));
    this.resultList.setOnScrollListener(this.scrollListener);
    this.resultList.addFooterView(this.footerView);
    this.resultList.setAdapter(this.resultAdapter);
    this.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
     
      @Override
	public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
      {
        // With a footer, the list's adapter count includes the footer row, so a footer tap gets
        // past this check; for it getItem returns null and the null check below ends the handler.
        if (paramAnonymousInt >= BookListSearchBookFrameLayout.getResultList(BookListSearchBookFrameLayout.this).getAdapter().getCount()) {
          return;
        }
        final View localView2 = paramAnonymousView.findViewById(R.id.book_list__book_item_view__add);
        final View localView1 = paramAnonymousView.findViewById(R.id.book_list__book_item_view__delete);
        BookInfo localItem = (BookInfo)BookListSearchBookFrameLayout.getResultList(BookListSearchBookFrameLayout.this).getAdapter().getItem(paramAnonymousInt);
        if (localItem == null) {
          return;
        }
        String bookId = Integer.toString(localItem.id);
        String author;
        if ((localItem instanceof NamedBook))
        {
          author = ((NamedBook)localItem).author;
        }
        else if ((localItem instanceof IsbnBook))
        {
          IsbnBook localIsbnBook = (IsbnBook)localItem;
          bookId = "ISBN:" + localIsbnBook.isbn;
          author = localIsbnBook.author;
        }
        else
        {
          author = "";
        }
        // The activity first gets a chance to take the book through tryReturnBook; only when it
        // declines does the tap toggle selection. The event's tg is 0 for removal and 1 for
        // addition.
        if (!BookListSearchBookFrameLayout.getActivity(BookListSearchBookFrameLayout.this).tryReturnBook(localItem.name, bookId, author, localItem.coverUrl)) {
          if (BookListSearchBookFrameLayout.getActivity(BookListSearchBookFrameLayout.this).isSelected(bookId))
          {
            HashMap<String, String> localHashMap = new HashMap<String, String>();
            localHashMap.put("tg", String.valueOf(0));
            localHashMap.put("page", String.valueOf(1));
            BEvent.event("bookPlus_search", localHashMap);
            BookListSearchBookFrameLayout.getActivity(BookListSearchBookFrameLayout.this).deselectBook(bookId);
            // The row's buttons are flipped directly instead of rebinding the row.
            localView2.setVisibility(0);
            localView1.setVisibility(8);
          }
          else
          {
            HashMap<String, String> localHashMap = new HashMap<String, String>();
            localHashMap.put("tg", String.valueOf(1));
            localHashMap.put("page", String.valueOf(1));
            BEvent.event("bookPlus_search", localHashMap);
            BookListSearchBookFrameLayout.getActivity(BookListSearchBookFrameLayout.this).selectBook(bookId);
            localView2.setVisibility(8);
            localView1.setVisibility(0);
          }
        }
      }
    });
    this.suggestList = ((ListView)findViewById(R.id.book_list__search_book_result_view__suggest_list));
    this.suggestList.setAdapter(this.suggestAdapter);
    this.suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
	public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
      {
        // A suggestion row's tag holds its text; rows with an empty tag do nothing.
        String str = (String)paramAnonymousView.getTag();
        if (!TextUtils.isEmpty(str))
        {
          Object localObject2 = BookListSearchBookFrameLayout.getSuggestAdapter(BookListSearchBookFrameLayout.this).getItem(paramAnonymousInt);
          // The type defaults to 0 when the item is not a SuggestItem.
          paramAnonymousInt = 0;
          if ((localObject2 instanceof SuggestItem)) {
            paramAnonymousInt = ((SuggestItem)localObject2).type;
          }
          // Setting the text fires inputWatcher, and the cursor then moves to the end before the
          // search starts.
          BookListSearchBookFrameLayout.getSearchInput(BookListSearchBookFrameLayout.this).setText(str);
          BookListSearchBookFrameLayout.getSearchInput(BookListSearchBookFrameLayout.this).setSelection(str.length());
          BookListSearchBookFrameLayout.executeSearch(BookListSearchBookFrameLayout.this, (String)paramAnonymousView.getTag(), paramAnonymousInt);
        }
      }
    });
    this.errorView = findViewById(R.id.book_list__search_book_result_view__error);
    this.refreshView = this.errorView.findViewById(R.id.online_general_error_view__refresh);
    // Refresh repeats the last keyword and type from the first page.
    this.refreshView.setOnClickListener(new View.OnClickListener()
    {
      @Override
	public void onClick(View paramAnonymousView)
      {
        BookListSearchBookFrameLayout.executeSearch(BookListSearchBookFrameLayout.this, BookListSearchBookFrameLayout.getKeyword(BookListSearchBookFrameLayout.this), BookListSearchBookFrameLayout.getType(BookListSearchBookFrameLayout.this));
      }
    });
    this.emptyView = findViewById(R.id.book_list__search_book_result_view__empty);
  }
  
  /**
   * Posted to the main handler, so it can be called from any thread. While the reconnect row is
   * visible, scrolling will not load, and only a tap on it retries.
   */
  public final void showLoadMoreFailed()
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        BookListSearchBookFrameLayout.getLoadingAnimation(BookListSearchBookFrameLayout.this).stop();
        BookListSearchBookFrameLayout.getFooterView(BookListSearchBookFrameLayout.this).findViewById(R.id.loadMore).setVisibility(8);
        BookListSearchBookFrameLayout.getReconnectView(BookListSearchBookFrameLayout.this).setVisibility(0);
      }
    });
  }
  
  /**
   * The inverse of showLoadMoreFailed: runs the spinner and hides the reconnect row, which lets
   * scrolling load pages again.
   */
  public final void showLoadingMore()
  {
    this.loadingAnimation.start();
    this.footerView.findViewById(R.id.loadMore).setVisibility(0);
    this.reconnectView.setVisibility(8);
  }
  
  public final void loadMorePage()
  {
    showLoadingMore();
    requestPage();
  }
  
  /**
   * A typed search always uses type 0.
   */
  public final void search(String paramString)
  {
    doSearch(paramString, 0);
  }
  
  // Shows the panels that belong to the given search state
  public final void showState(int paramInt)
  {
    // States 0 and 2 share one layout. States 4 and 5 change only the result panel and the
    // suggestion list, leaving the other panels as they were. Any other value changes nothing.
    switch (paramInt)
    {
    default: 
      break;
    case 5: 
      this.resultRootView.setVisibility(0);
      this.suggestList.setVisibility(8);
      break;
    case 4: 
      this.resultRootView.setVisibility(8);
      this.suggestList.setVisibility(0);
      break;
    case 3: 
      this.resultRootView.setVisibility(0);
      this.errorView.setVisibility(8);
      this.searchTitleView.setVisibility(0);
      this.emptyView.setVisibility(0);
      this.resultList.setVisibility(8);
      this.suggestList.setVisibility(8);
      break;
    case 1: 
      this.resultRootView.setVisibility(0);
      this.errorView.setVisibility(0);
      this.searchTitleView.setVisibility(8);
      this.resultList.setVisibility(8);
      this.suggestList.setVisibility(8);
      this.emptyView.setVisibility(8);
      break;
    case 0: 
    case 2: 
      this.resultRootView.setVisibility(0);
      this.errorView.setVisibility(8);
      this.searchTitleView.setVisibility(0);
      this.resultList.setVisibility(0);
      this.suggestList.setVisibility(8);
      this.emptyView.setVisibility(8);
    }
  }
  
  /**
   * A null or blank (after trimming) input shows a toast and keeps the current results. Otherwise
   * it resets paging, stores the trimmed keyword and type, and requests page 1, so input "  dune "
   * searches "dune".
   */
  public final void doSearch(String paramString, int paramInt)
  {
    if (paramString == null)
    {
      APP.showToast(getContext().getString(R.string.book_list_general__input_null));
      return;
    }
    String str = paramString.trim();
    if (TextUtils.isEmpty(str))
    {
      APP.showToast(getContext().getString(R.string.book_list_general__input_null));
      return;
    }
    resetState();
    this.keyword = str;
    this.type = paramInt;
    UiUtil.hideVirtualKeyboard(getContext(), this.inputView);
    // An earlier search may have hidden the footer when its last page arrived, so it is shown
    // again here.
    this.footerView.setVisibility(0);
    showState(0);
    // Refreshing after resetState clears the old rows from the list before the new reply arrives.
    this.resultAdapter.notifyDataSetChanged();
    showLoadingMore();
    requestPage();
  }
  
  /**
   * Reads the outer books list directly, so notifyDataSetChanged must follow any change to it.
   */
  public class ResultAdapter extends BaseAdapter
  {
    public ResultAdapter() {}
    
    public int getCount()
    {
      return BookListSearchBookFrameLayout.getBooks(BookListSearchBookFrameLayout.this).size();
    }
    
    public Object getItem(int paramInt)
    {
      // Positions past the end, such as the footer, return null instead of throwing.
      if (paramInt >= BookListSearchBookFrameLayout.getBooks(BookListSearchBookFrameLayout.this).size()) {
        return null;
      }
      return BookListSearchBookFrameLayout.getBooks(BookListSearchBookFrameLayout.this).get(paramInt);
    }
    
    public long getItemId(int paramInt)
    {
      // Every row reports id 0.
      return 0L;
    }
    
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      // A recycled row view is rebound rather than inflated again.
      BookInfo localReader = (BookInfo)BookListSearchBookFrameLayout.getBooks(BookListSearchBookFrameLayout.this).get(paramInt);
      if (paramView == null) {
        paramView = LayoutInflater.from(BookListSearchBookFrameLayout.this.getContext()).inflate(R.layout.book_list__book_item_view, paramViewGroup, false);
      }
      BookListSearchBookFrameLayout.bindItem(BookListSearchBookFrameLayout.this, paramView, localReader, paramInt);
      return paramView;
    }
  }
  
  public BookListSearchBookFrameLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public BookListSearchBookFrameLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  /**
   * Static accessors used by the anonymous listeners and callbacks; each reads or writes one
   * field, or forwards to one instance method, of the given layout.
   */
  public static BaseAdapter getResultAdapter(BookListSearchBookFrameLayout layout)
  {
    return layout.resultAdapter;
  }
  
  public static View getClearView(BookListSearchBookFrameLayout layout)
  {
    return layout.clearView;
  }
  
  public static void setHasMore(BookListSearchBookFrameLayout layout, boolean hasMore)
  {
    layout.hasMore = hasMore;
  }
  
  public static void setLoading(BookListSearchBookFrameLayout layout, boolean loading)
  {
    layout.loading = loading;
  }
  
  /**
   * Forwards to showState, so the same numeric codes apply.
   */
  public static void setState(BookListSearchBookFrameLayout layout, int state)
  {
    layout.showState(state);
  }
  
  public static void bindItem(BookListSearchBookFrameLayout layout, View view, BookInfo bookInfo, int position)
  {
    layout.bindBookItem(view, bookInfo, position);
  }
  
  public static String getKeyword(BookListSearchBookFrameLayout layout)
  {
    return layout.keyword;
  }
  
  public static BooklistSuggestAdapter getSuggestAdapter(BookListSearchBookFrameLayout layout)
  {
    return layout.suggestAdapter;
  }
  
  /**
   * Forwards to loadMorePage; it performs no hasMore or loading check of its own.
   */
  public static void loadMore(BookListSearchBookFrameLayout layout)
  {
    layout.loadMorePage();
  }
  
  public static void onLoadMoreFailed(BookListSearchBookFrameLayout layout)
  {
    layout.showLoadMoreFailed();
  }
  
  public static View getSearchTitleView(BookListSearchBookFrameLayout layout)
  {
    return layout.searchTitleView;
  }
  
  public static int getType(BookListSearchBookFrameLayout layout)
  {
    return layout.type;
  }
  
  public static boolean isLoading(BookListSearchBookFrameLayout layout)
  {
    return layout.loading;
  }
  
  public static ListView getResultList(BookListSearchBookFrameLayout layout)
  {
    return layout.resultList;
  }
  
  public static boolean isHasMore(BookListSearchBookFrameLayout layout)
  {
    return layout.hasMore;
  }
  
  public static View getFooterView(BookListSearchBookFrameLayout layout)
  {
    return layout.footerView;
  }
  
  public static Handler getMainHandler(BookListSearchBookFrameLayout layout)
  {
    return layout.mainHandler;
  }
  
  /**
   * Returns the live list, so adding to it changes what ResultAdapter shows.
   */
  public static ArrayList getBooks(BookListSearchBookFrameLayout layout)
  {
    return layout.books;
  }
  
  public static ActivityBookListAddBook getActivity(BookListSearchBookFrameLayout layout)
  {
    return layout.activity;
  }
  
  public static AnimationDrawable getLoadingAnimation(BookListSearchBookFrameLayout layout)
  {
    return layout.loadingAnimation;
  }
  
  public static LinearLayout getReconnectView(BookListSearchBookFrameLayout layout)
  {
    return layout.reconnectView;
  }
  
  public static EditText getSearchInput(BookListSearchBookFrameLayout layout)
  {
    return layout.inputView;
  }
  
  public static int getPage(BookListSearchBookFrameLayout layout)
  {
    return layout.page;
  }
  
  public static void searchKeyword(BookListSearchBookFrameLayout layout, String key)
  {
    layout.search(key);
  }
  
  /**
   * Only the page reply sets this; resetState puts it back to 0.
   */
  public static void setPage(BookListSearchBookFrameLayout layout, int page)
  {
    layout.page = page;
  }
  
  /**
   * Runs a full search with the given type, unlike searchKeyword, which always uses type 0.
   */
  public static void executeSearch(BookListSearchBookFrameLayout layout, String key, int type)
  {
    layout.doSearch(key, type);
  }
}
