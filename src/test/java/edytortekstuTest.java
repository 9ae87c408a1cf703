/*
 * Tests drive a Swing text editor window through its buttons, menu items and modal dialogs,
 * checking saved files, loaded text, the title and font styles. Each test gets a fresh window
 * built on the event thread and its own temporary directory, and every window is disposed
 * afterwards. The helper szukaj polls for a showing dialog, and kliknijIWybierz uses it to answer
 * the file chooser that a click opens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class edytortekstuTest {
    edytortekstu okno;
    File katalog;

    @Before
    public void przygotuj() throws Exception {
        // The window is built on the event thread, and invokeAndWait ensures the field is set
        // before the test body runs.
        SwingUtilities.invokeAndWait(() -> okno = new edytortekstu());
        katalog = Files.createTempDirectory("edytortekstu").toFile();
    }

    @After
    public void sprzataj() throws Exception {
        // Disposing every window, dialogs included, keeps dialogs left by one test from being
        // found by szukaj in the next.
        for(Window w : Window.getWindows())
            SwingUtilities.invokeAndWait(w::dispose);
    }

    // Waits for a showing dialog that holds a component of this class.
    static <T extends Component> T szukaj(Class<T> klasa) throws Exception {
        // Polls up to 200 times, 50 ms apart, so about ten seconds in all; the sleep sits in the
        // update part, so the first scan runs at once.
        for(int i = 0; i < 200; i++, Thread.sleep(50))
            for(Window w : Window.getWindows())
                if(w.isShowing() && w instanceof JDialog && klasa.isInstance(((JDialog) w).getContentPane().getComponent(0)))
                    return klasa.cast(((JDialog) w).getContentPane().getComponent(0));
        // The failure message names the component class that never appeared.
        throw new AssertionError(klasa.getSimpleName());
    }

    // Clicks, then approves the file dialog with the file, or cancels it for null.
    static void kliknijIWybierz(AbstractButton przycisk, File plik) throws Exception {
        // invokeLater is used because the click opens a modal chooser, and invokeAndWait would
        // block the test thread until that chooser closed.
        SwingUtilities.invokeLater(przycisk::doClick);
        JFileChooser fc = szukaj(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            fc.setSelectedFile(plik);
            if(plik == null) fc.cancelSelection(); else fc.approveSelection();
        });
        // This empty task waits until events queued by approving or cancelling, such as the save
        // or open handler, have run before the caller asserts.
        SwingUtilities.invokeAndWait(() -> {});
    }

    @Test
    public void startPokazujeOknoEdytora() throws Exception {
        edytortekstu.main(new String[0]);
        String tytul = null;
        for(Window w : Window.getWindows())
            if(w instanceof edytortekstu && w.isShowing()) tytul = ((edytortekstu) w).getTitle();
        assertEquals("edytor tekstu v1.1JAVA", tytul);
    }

    @Test
    public void zapisPiszeDokladnieLinieObszaruAlboMowiZeNieZapisal() throws Exception {
        File plik = new File(katalog, "zapis.txt");
        okno.tpole.setText("ala ma kota\n\nkot ma ale");
        kliknijIWybierz(okno.zapis, plik);
        assertEquals("ala ma kota\n\nkot ma ale\n", Files.readString(plik.toPath()));
        // The parent directory does not exist, so writing fails and an error dialog is expected.
        kliknijIWybierz(okno.zapis, new File(katalog, "brak/zapis.txt"));
        JOptionPane blad = szukaj(JOptionPane.class);
        assertTrue(blad.getMessage().toString().startsWith("Nie zapisano pliku: "));
        // The error dialog is disposed so the next szukaj cannot find it again.
        SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(blad)::dispose);
        // On Linux, /dev/full accepts the open but fails the write, so this checks the exact error
        // text for a write failure.
        kliknijIWybierz(okno.zapis, new File("/dev/full"));
        assertEquals("Nie zapisano pliku: /dev/full", szukaj(JOptionPane.class).getMessage());
    }

    @Test
    public void plikOtworzZastepujeTekstAAnulowanieIBrakPlikuGoZostawiaja() throws Exception {
        File plik = new File(katalog, "otworz.txt");
        Files.writeString(plik.toPath(), "nowy\n");
        okno.tpole.setText("stary");
        kliknijIWybierz(okno.menuPlik.getItem(1), plik);
        assertEquals("nowy\n", okno.tpole.getText());
        // Both cancelling and choosing a missing file must leave the loaded text unchanged.
        kliknijIWybierz(okno.otwórz, null);
        kliknijIWybierz(okno.otwórz, new File(katalog, "brak.txt"));
        assertEquals("nowy\n", okno.tpole.getText());
    }

    @Test
    public void plikNowyCzysciObszar() throws Exception {
        okno.tpole.setText("ala ma kota");
        SwingUtilities.invokeAndWait(okno.menuPlik.getItem(0)::doClick);
        assertEquals("", okno.tpole.getText());
    }

    @Test
    public void pomocInfoPokazujeTytul() throws Exception {
        // invokeLater is used because the info dialog is modal and would block the caller.
        SwingUtilities.invokeLater(okno.menuPomoc.getItem(0)::doClick);
        assertEquals("edytor tekstu v1.1JAVA", szukaj(JOptionPane.class).getMessage());
    }

    @Test
    public void obaPolaDajaPogrubienieIKursywe() throws Exception {
        SwingUtilities.invokeAndWait(() -> { okno.pog.doClick(); okno.zak.doClick(); });
        // The style flags combine by bitwise OR, and clicking pog again drops BOLD, leaving only
        // ITALIC.
        assertEquals(Font.BOLD | Font.ITALIC, okno.tpole.getFont().getStyle());
        SwingUtilities.invokeAndWait(okno.pog::doClick);
        assertEquals(Font.ITALIC, okno.tpole.getFont().getStyle());
    }
}
