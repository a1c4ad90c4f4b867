/*
 * Holds a FileItem list and writes or reads it as one object through Java object streams.
 * readItems keeps the current list when the next object read is not an ArrayList, and it does not
 * check the element types.
 */
package localfile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public final class FileItemStore implements Serializable {
	private static final long serialVersionUID = 844173511713438131L;
	public ArrayList<FileItem> items;

	public void readItems(ObjectInputStream in) throws IOException, ClassNotFoundException {
		Object obj = in.readObject();
		if ( obj instanceof ArrayList ) {
			items = (ArrayList<FileItem>) obj;
		}
	}

	public void writeItems(ObjectOutputStream out) throws IOException {
		out.writeObject(items);
	}
}
