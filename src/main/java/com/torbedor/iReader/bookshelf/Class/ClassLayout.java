/*
 * Shows the bookshelf's classes as a column of rows in a scrolling body and lets the user pick,
 * add, rename or delete them. reloadClasses must run before anything else: it inflates the editor
 * row, finds classBody and addButton, loads the list from ShelfClassManager, and builds one row
 * per entry, tagging each row with its ClassEntry and storing its index in position. Tapping a row
 * reports the class to the ClassCallBack. Long-pressing swaps the row for an edit row, and the add
 * row appends an editor at the bottom. Each add, rename and removal writes the whole classItems
 * list back through ShelfClassManager.saveClasses.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import callback.ClassCallBack;

import model.ClassEntry;

import bookshelf.ShelfClassManager;

import java.util.List;
import java.util.Set;

public class ClassLayout extends LinearLayout
{
    /**
     * Extra names passed in through setData; when this set is non-empty, a tap reports it together
     * with the selected class name.
     */
    public Set<String> classNames;
    /**
     * The display fractions ClassRootFrameLayout uses to size this layout, e.g. a 1080-pixel-wide
     * display gives 702 pixels of width and a 1920-pixel-tall one gives 1056 pixels of height.
     */
    public static final float WIDTH_RATIO = 0.65F;
    public static final float HEIGHT_RATIO = 0.55F;
    public LayoutInflater inflater;
    /**
     * editorRow is a detached row for typing a new class name. classBody holds one child per
     * class, so a child's index must equal its entry's position.
     */
    public LinearLayout editorRow, classBody;
    public TextView addButton;
    /**
     * Loaded by reloadClasses; its order matches the order of rows in classBody, and it may be
     * null when nothing is stored.
     */
    public List<ClassEntry> classItems;

   


    /**
     * Sets a row's label and color from the ClassEntry in its tag, so the tag must be set before
     * this call.
     */
    public final void bindItemView( ViewGroup itemView )
    {
        TextView itemNameView = (TextView) itemView
                .findViewById( R.id.item_name );

        ClassEntry cls = (ClassEntry) itemView.getTag();
        // Only the class whose name equals the configured current shelf class gets the title
        // color; every other class uses the regular class font color.
        if ( cls.name.equals( ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass ) )
        {
            itemNameView.setTextColor( APP.getResources().getColor( R.color.color_font_default_title ) );
        }
        else
        {
            itemNameView.setTextColor( APP.getResources().getColor( R.color.color_class_font ) );
        }
        // An entry stored under this fixed name shows a localized default label instead of its raw
        // name.
        if ( "\u5168\u90e8\u56fe\u4e66".equals( cls.name ) )
        {
            itemNameView.setText( APP.getString( R.string.bookshelf_class_default_name ) );

        }
        else
        {
            itemNameView.setText( cls.name );
        }
    }

    /**
     * Attached to the parent of the add button by reloadClasses, so a tap anywhere in that row
     * opens the new-class editor.
     */
    public View.OnClickListener addClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick( View v )
        {

            // The editor row is tagged "1 " when it is added, so finding that tag means an editor
            // is already showing and the list is not rebuilt; either way the editor gets focus
            // below.
            if ( classBody.findViewWithTag( 1 + " " ) == null )
            {
                // Rebuilding first restores any row left in edit mode and inflates a fresh
                // editorRow, which is then cleared and tagged before it is attached.
                reloadClasses();
                editorRow.setTag( "1" + " " );
                ( (EditText) ( editorRow.findViewById( R.id.class_edit_t ) ) ).setText( "" );
                // Using the child count as the index places the editor after the last class row.
                classBody.addView( editorRow, classBody.getChildCount() );

                // The scroll is posted so it runs after the new row is laid out, and it needs
                // classBody's parent to be a ScrollView or the cast throws.
                APP.getCurrHandler().post( new Runnable()
                {
                    public void run()
                    {
                        ScrollView sv = (ScrollView) classBody.getParent();
                        sv.fullScroll( View.FOCUS_DOWN );
                        sv.postInvalidate();
                    }
                } );
            }
            showAddEditor();
        }
    };
    /**
     * Does nothing when there is no callback or the row has no ClassEntry tag; otherwise sends the
     * name alone when classNames is null or empty, and the name plus the set when it is not.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick( View v )
        {

            ClassEntry item = (ClassEntry) v.getTag();
            if ( callback != null && item != null )
            {
                if ( classNames == null || classNames.isEmpty() )
                {
                    callback.onClassSelected( item.name );
                }
                else
                {
                    callback.onClassSelectedWithData( item.name, classNames );
                }
            }
        }
    };

    /**
     * Rebuilds the list first so any other row in edit mode goes back to normal, then opens this
     * row for editing; returning true consumes the long press so the click listener does not also
     * fire.
     */
    public View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener()
    {

        @Override
        public boolean onLongClick( View v )
        {

            reloadClasses();
            ClassEntry item = (ClassEntry) v.getTag();
            showEditItem( item );
            return true;
        }
    };

    public ClassCallBack callback;

    public ClassLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    public ClassLayout( Context context )
    {
        super( context );
    }

    @Override
    public void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
    }

    public void setData( Set<String> classNames )
    {
        this.classNames = classNames;
    }

    /**
     * Removes only the first entry with this exact name, calls onClassRemoved even when no entry
     * matched, saves the list, and rebuilds every row so positions are renumbered from zero.
     */
    public final void removeClassByName( String name )
    {
        int size = ( ( classItems == null ? 0 : classItems.size() ) );
        for ( int i = 0 ; i < size ; i++ )
        {
            if ( classItems.get( i ).name.equals( name ) )
            {
                classItems.remove( i );
                break;
            }
        }

        if ( callback != null )
        {
            callback.onClassRemoved( name );
        }
        ShelfClassManager.getInstance().saveClasses( classItems );
        reloadClasses();
    }

    /**
     * Expects item.name to already hold the new name. The method replaces the row at item.position
     * with a freshly bound normal row and reports the rename. When the old name was the configured
     * current class, it also calls onCurrentClassRenamed.
     */
    public final void renameClass( String oldName, ClassEntry item )
    {

        classBody.removeViewAt( item.position );

        ViewGroup itemView = (ViewGroup) (inflater.inflate( R.layout.pop_check_item, null ));
        if ( callback != null )
        {
            callback.onClassRenamed( oldName, item.name );
            if ( oldName.equals( ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass ) )
            {
                callback.onCurrentClassRenamed( oldName, item.name );
            }
        }
        itemView.setTag( item );
        bindItemView( itemView );

        itemView.setOnClickListener( itemClickListener );
        itemView.setOnLongClickListener( itemLongClickListener );
        // The list entry at the same index gets the new name before saving, which is only right
        // while position equals the list index.
        classItems.get( item.position ).name = item.name;
        ShelfClassManager.getInstance().saveClasses( classItems );
        classBody.addView( itemView, item.position );
    }

    /**
     * Appends a new editable class to the end of both classItems and classBody, records the event
     * "head02", and saves the list. With three rows already present, the child count gives the new
     * entry position 3, matching its list index.
     */
    public final void addClass( String name )
    {
        BEvent.event( "head02", name );
        ClassEntry item = new ClassEntry();
        item.name = name;
        item.editable = 1;
        item.position = name.hashCode();
        classItems.add( item );
        ViewGroup itemView = (ViewGroup) inflater.inflate( R.layout.pop_check_item, null );
        item.position = classBody.getChildCount();
        itemView.setTag( item );
        bindItemView( itemView );
        classBody.addView( itemView );
        itemView.setOnClickListener( itemClickListener );
        itemView.setOnLongClickListener( itemLongClickListener );
        ShelfClassManager.getInstance().saveClasses( classItems );
    }

    /**
     * Focuses the editor's text field, turns its button into a finish button, and opens the soft
     * keyboard. Tapping finish removes the editor row, then adds the trimmed name only if it is
     * non-empty and not already present; otherwise it shows a toast.
     */
    public final void showAddEditor()
    {
        final EditText editText = (EditText) ( editorRow.findViewById( R.id.class_edit_t ) );
        final Button b = (Button) ( editorRow.findViewById( R.id.class_remove ) );
        editText.setFocusable( true );
        editText.requestFocus();
        editText.setFocusableInTouchMode( true );
        b.setText( R.string.plugin_finish );
        b.setBackgroundResource( R.drawable.select_btn_selector );
        b.setTextColor( APP.getResources().getColor( R.color.public_white ) );
        b.setOnClickListener( new View.OnClickListener()
        {

            @Override
            public void onClick( View v )
            {
                hideKeyboard( editText );
                String name = editText.getText().toString();
                classBody.removeView( editorRow );
                editText.clearFocus();
                String nameTrim = name.trim();
                // The duplicate check uses exact, case-sensitive equality on the trimmed text, so
                // " Books " counts as a duplicate of "Books".
                if ( findClassItem( nameTrim ) != null )
                {
                    APP.showToast( R.string.Bookshelf_class_exsit );
                }
                else if ( !TextUtils.isEmpty( nameTrim ) )
                {
                    addClass( nameTrim );
                }
                else
                {
                    APP.showToast( R.string.Bookshelf_class_null );
                }
            }
        } );

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.showSoftInput( editText, 0 );
    }

    /**
     * Discards all current rows and rebuilds them from storage. It also makes a new inflater and
     * editor row and looks up class_body and Class_add among this layout's children. Other methods
     * use classBody, inflater and classItems, so this must run before them.
     */
    public void reloadClasses()
    {
        inflater = (LayoutInflater) APP.getAppContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        editorRow = (LinearLayout) inflater.inflate( R.layout.bookshelf_class_item_edit, null );
        classBody = (LinearLayout) findViewById( R.id.class_body );
        addButton = (TextView) findViewById( R.id.Class_add );
        classItems = ShelfClassManager.getInstance().loadClasses();
        int size = ( ( classItems == null ? 0 : classItems.size() ) );
        classBody.removeAllViews();
        for ( int i = 0 ; i < size ; i++ )
        {
            ClassEntry item = classItems.get( i );
            ViewGroup itemView = (ViewGroup) inflater.inflate( R.layout.pop_check_item, null );
            // This index is both the list index and the child index; removeViewAt, addView and
            // classItems.get in the edit paths depend on that.
            item.position = i;
            itemView.setTag( item );
            classBody.addView( itemView );
            bindItemView( itemView );
            itemView.setOnClickListener( itemClickListener );
            itemView.setOnLongClickListener( itemLongClickListener );
        }

        ViewGroup tv = (ViewGroup) addButton.getParent();
        tv.setOnClickListener( addClickListener );
    }

    /**
     * An entry with editable 0 keeps its normal row. Otherwise the row at the entry's position is
     * replaced, at the same index, by an edit row tagged with the same entry.
     */
    public final void showEditItem( final ClassEntry item )
    {
        if ( item.editable == 0 )
        {
            // 如果不可编辑，
            return;
        }

        int position = item.position;
        classBody.removeViewAt( position );
        final ViewGroup itemView = (ViewGroup) inflater.inflate( R.layout.bookshelf_class_item_edit, null );
        itemView.setTag( item );
        classBody.addView( itemView, position );
        setupEditRow( itemView );
    }

    public final void hideKeyboard( View view )
    {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );
    }

    /**
     * Fills the edit row's text with the class name and places the cursor after the last
     * character. The button keeps its layout label until the text field gains focus, which
     * relabels it as finish. A tap then renames when the label reads finish, and otherwise asks
     * for confirmation and deletes.
     */
    public final void setupEditRow( final ViewGroup itemView )
    {
        final ClassEntry item = (ClassEntry) itemView.getTag();
        final EditText editText = (EditText) itemView.findViewById( R.id.class_edit_t );
        final Button removeButton = (Button) itemView.findViewById( R.id.class_remove );
        editText.setFocusableInTouchMode( true );
        editText.setText( item.name );
        editText.setSelection( item.name.length() );
        editText.setOnFocusChangeListener( new OnFocusChangeListener()
        {

            @Override
            public void onFocusChange( View v, boolean hasFocus )
            {
                LOG.I( "LOG", "-------onFocusChange-------" + hasFocus );
                if ( hasFocus )
                {
                    if ( editText.isFocused() && hasFocus )
                    {
                        removeButton.setText( R.string.plugin_finish );
                        removeButton.setBackgroundResource( R.drawable.select_btn_selector );
                        removeButton.setTextColor( APP.getResources().getColor( R.color.public_white ) );
                    }
                    removeButton.postInvalidate();
                }

            }
        } );

        removeButton.setTag( item );
        removeButton.setOnClickListener( new View.OnClickListener()
        {

            @Override
            public void onClick( View v )
            {

                Button b = (Button) v;
                final ClassEntry item = (ClassEntry) v.getTag();
                final String oldName = item.name;
                editText.clearFocus();
                // The branch is chosen by the button's current text, so if the text field never
                // gained focus the button keeps its initial label and the tap goes to the delete
                // path.
                if ( b.getText().equals( APP.getString( R.string.plugin_finish ) ) )
                {
                    hideKeyboard( editText );
                    String newName = editText.getText().toString().trim();

                    if ( !TextUtils.isEmpty( newName ) )
                    {

                        ClassEntry classEntry = findClassItem( newName );
                        // A rename is allowed when the name is unused, or when the only match is
                        // this same row; e.g. saving "Novels" unchanged at position 2 finds itself
                        // at position 2 and goes through.
                        if ( classEntry == null || classEntry.position == item.position )
                        {
                            item.name = newName;
                            renameClass( oldName, item );
                        }
                        else
                        {
                            APP.showToast( R.string.Bookshelf_class_exsit );
                        }
                    }
                    else
                    {
                        APP.showToast( R.string.Bookshelf_class_null );
                    }
                }
                else
                {// 删除
                    APP.showConfirmDialog( APP.getString( R.string.Bookshelf_class_remove_title ), APP
                            .getString( R.string.Bookshelf_class_remove ), new ListenerDialogEvent()
                    {

                        public void onEvent( int what, Object prevBtn, Object clickedBtn, int clickedResID )
                        {
                            // A clicked resource ID of 4097 returns without deleting anything.
                            if ( clickedResID == 4097 )
                            {
                                return;
                            }
                            // Only for what equal to 1 is prevBtn read as a Boolean; true removes
                            // the row, then the entry, and rebuilds the list.
                            if ( what == 1 )
                            {
                                boolean remove = ( (Boolean) prevBtn ).booleanValue();
                                if ( remove )
                                {
                                    classBody.removeViewAt( item.position );
                                    removeClassByName( item.name );
                                }
                            }
                        }

                    }, null );
                }
            }
        } );
    }

    /**
     * Linear search returning the first entry whose name matches exactly and case-sensitively, or
     * null when there is no match or the list is null.
     */
    public final ClassEntry findClassItem( String name )
    {
        int size = ( ( classItems == null ? 0 : classItems.size() ) );
        for ( int i = 0 ; i < size ; i++ )
        {
            ClassEntry item = classItems.get( i );
            if ( item.name.equals( name ) )
            {
                return item;
            }
        }
        return null;
    }

    /**
     * The stored callback is used by row taps, renames and removals, and ClassRootFrameLayout
     * reads it back through getClassCallBack when it closes.
     */
    public void setListener_ClassCallBack( ClassCallBack listener )
    {
        this.callback = listener;
    }

    public ClassCallBack getClassCallBack()
    {
        return callback;
    }

}
