/*
 * Robolectric tests cover FileListLoader, which builds the rows of a file-picker list, and the
 * dialog and hooks around it. Type 0 reads a folder straight from the file system. Type 1 lists
 * launcher apps at the data root and reads deeper folders through a persisted document-tree grant,
 * or posts an access dialog when no grant exists. Every list carries one extra row ahead of the
 * entries, which accounts for the counts asserted below. The fragment's host is the test activity,
 * so dialogs and result requests land there.
 */
package app.compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.Button;
import browser.*;
import com.android.externalstorage.ExternalStorageProvider;
import com.molihuan.pathselector.dao.SelectConfigData;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import model.FileItem;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import selector.SelectorFragment;
import storage.StorageConstants;

@RunWith(RobolectricTestRunner.class)
public class FileListLoaderTest {
    static final String AUTH = "com.android.externalstorage.documents";
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final SelectorFragment fragment = new SelectorFragment();
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    { fragment.host = activity; }

    @Test
    public void type0ListsAFolder() throws Exception {
        File text = tmp.newFile("a.txt");
        Files.writeString(text.toPath(), "hello");
        tmp.newFolder("sub", "in");
        // Type 0 accepts a null fragment and row list; a folder holding one file and one subfolder
        // gives three rows.
        List<FileItem> rows = new FileListLoader(0).load(null, tmp.getRoot().getPath(), null, null);
        assertEquals(3, rows.size());
        // Folder and file order is not fixed, so the file's index is picked by whether row 1 is a
        // directory: f is 1 or 2, and the folder sits at 3 − f.
        int f = rows.get(1).directory ? 2 : 1;
        assertEquals(text.getAbsolutePath(), rows.get(f).path);
        assertEquals("txt", rows.get(f).extension);
        // The five bytes of "hello" show as "5b".
        assertEquals("5b", rows.get(f).sizeText);
        // For the folder, the secondary info is its entry count: "sub" holds only "in".
        assertEquals(1, rows.get(3 - f).secondaryInfo);
        // A blank path, or a path to a plain file, gives only the leading row.
        assertEquals(1, new FileListLoader(0).load(null, " ", null, null).size());
        assertEquals(1, new FileListLoader(0).load(null, text.getPath(), null, null).size());
    }

    @Test
    public void filterPassesDirectories() throws Exception {
        tmp.newFile("a.txt");
        tmp.newFile("b.png");
        tmp.newFolder("d.png.x");
        // The extension filter drops "b.png" but keeps every directory, even one whose name
        // contains a dot.
        List<FileItem> rows = new FileListLoader(0).load(null, tmp.getRoot().getPath(), null, List.of("txt"));
        assertEquals(3, rows.size());
        assertTrue(rows.stream().noneMatch(row -> "b.png".equals(row.name)));
    }

    @Test
    public void rowsAreReusedBeforeAdding() throws Exception {
        tmp.newFile("a");
        tmp.newFile("b");
        tmp.newFile("c");
        List<FileItem> old = List.of(new FileItem(), new FileItem(), new FileItem());
        // A passed-in list is refilled: its three rows are reused in place and one more is
        // appended.
        List<FileItem> rows = new FileListLoader(0).load(null, tmp.getRoot().getPath(), new ArrayList<>(old), null);
        assertEquals(4, rows.size());
        assertEquals(old, rows.subList(0, 3));
        // The leading row keeps a null name, while reused rows receive file data.
        assertNull(rows.get(0).name);
        assertNotNull(rows.get(2).path);
    }

    @Test
    public void dataRootListsLauncherApps() throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        var packages = shadowOf(activity.getPackageManager());
        // com.a has two launcher activities and com.b has one; only com.a also has a folder under
        // the data path.
        for (String name : List.of("com.a/.Main", "com.a/.Other", "com.b/.Main")) {
            ComponentName component = ComponentName.unflattenFromString(name);
            packages.addActivityIfNotPresent(component);
            packages.addIntentFilterForActivity(component, filter);
        }
        new File(StorageConstants.dataPath, "com.a").mkdirs();
        List<FileItem> rows = new FileListLoader(1).load(fragment, StorageConstants.dataPath, null, null);
        // com.a appears once despite its two activities, and com.b is absent.
        assertEquals(2, rows.size());
        assertEquals("com.a", rows.get(1).name);
    }

    @Test
    public void folderBelowListsGrantedTree() throws Exception {
        File folder = new File(StorageConstants.dataPath, "com.g/d");
        new File(folder, "e").mkdirs();
        new File(folder, "x.log").createNewFile();
        // The documents provider serves files from the shared root path.
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(AUTH).get().root = new File(StorageConstants.rootPath);
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = AUTH;
        // The documents provider interface must resolve to this authority for the tree lookup.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        // Flag 1 grants read access to the tree for com.g, which covers the folder listed below
        // it.
        activity.getContentResolver().takePersistableUriPermission(DocumentsContract.buildTreeDocumentUri(AUTH, "primary:Android/data/com.g"), 1);
        List<FileItem> rows = new FileListLoader(1).load(fragment, folder.getPath(), null, null);
        assertEquals(3, rows.size());
        // The file row's path joins the listed folder and the document name.
        FileItem log = rows.get(rows.get(1).directory ? 2 : 1);
        assertEquals(folder.getPath() + "/x.log", log.path);
        // One row is the subfolder and the other is the file.
        assertNotEquals(rows.get(1).directory, rows.get(2).directory);
    }

    @Test
    public void noGrantPostsDialog() {
        List<FileItem> rows = new ArrayList<>(List.of(new FileItem()));
        String path = StorageConstants.obbPath + "/com.n";
        // Without a grant, the same list comes back untouched, and the dialog is posted to the
        // main looper rather than shown at once.
        assertSame(rows, new FileListLoader(1).load(fragment, path, rows, null));
        assertEquals(1, rows.size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowLooper.idleMainLooper();
        assertEquals("Allow access to " + path, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void accessDialog() {
        Uri uri = Uri.parse("content://a/b");
        new DialogRunnable(activity, "/p", uri, fragment).run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Allow", confirm.getText().toString());
        // The confirm button's text size reads 15.
        assertEquals(15, confirm.getTextSize(), 0.01);
        // Confirming asks for a document tree that opens at the given URI.
        confirm.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.getAction());
        assertEquals(uri, started.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
        new DialogRunnable(activity, "/p", uri, fragment).run();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Cancel", cancel.getText().toString());
        // Cancel only dismisses the dialog.
        cancel.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectorHooks() throws Exception {
        // Type 20 starts an activity for a result from the activity, type 21 from the fragment's
        // host, and both keep the request code.
        new CompatDelegate(20, activity).startForResult(7, new Intent());
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        new CompatDelegate(21, fragment).startForResult(8, new Intent());
        assertEquals(8, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        tmp.newFile("n");
        File gone = tmp.newFolder("d");
        BrowserController controller = new BrowserController(fragment, new FileListLoader(0), null);
        controller.current = tmp.getRoot().getPath();
        // Type 21 around a browser host reloads the current folder on selection: one file, one
        // folder and the leading row make three.
        CompatDelegate hooks = new CompatDelegate(21, new BrowserHost(controller));
        hooks.onSelected(new ArrayList(), true);
        assertEquals(3, controller.rows.size());
        gone.delete();
        // After the folder is deleted, reloading leaves two rows, with the file at index 1.
        hooks.onSelected(new ArrayList(), true);
        assertEquals(2, controller.rows.size());
        assertEquals("n", ((FileItem) controller.rows.get(1)).name);
        // With the token set, the first type-0 delegate wraps select-config data and building
        // another one throws.
        CompatDelegate.singletonToken = "jofisdhgoergd54fgd65f4g";
        assertTrue(new CompatDelegate(0).delegate instanceof SelectConfigData);
        assertThrows(RuntimeException.class, () -> new CompatDelegate(0));
    }
}
