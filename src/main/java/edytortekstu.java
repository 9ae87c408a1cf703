/*
 * Runs a Swing text editor whose constructor places every control at fixed pixel positions and
 * registers the frame as each control's listener. actionPerformed then works on the one shared
 * text area. Saving writes its text to a chosen file line by line, and opening replaces its text
 * with a file's lines. The checkboxes switch the bold and italic bits of its font, Nowy empties
 * it, and Info shows the window title.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A single listener serves both buttons and both checkboxes; actionPerformed tells them apart by
 * which component fired the event.
 * The menu items go through it too; Plik's Zapisz and Otwórz do what their buttons do.
 */
public class edytortekstu extends JFrame implements ActionListener {
    JButton zapis;
    JButton otwórz;
    JTextArea tpole;
    JCheckBox pog;
    JCheckBox zak;
    JMenuBar menuBar;
    JMenu menuPlik;
    JMenu menuPomoc;
    JMenuItem pNowy;
    JMenuItem pOtwórz;
    JMenuItem pZapisz;
    JMenuItem poInfo;
    public edytortekstu(){
        setSize(1500,1000);
        setTitle("edytor tekstu v1.1JAVA");
        // With no layout manager, each component is sized only by its own setBounds call, so a
        // component added without one gets zero size and does not appear.
        setLayout(null);
        this.pog = new JCheckBox("pogrubione");
        pog.setBounds(150,150,90,40);
        add(pog);
        pog.addActionListener(this);
        this.zak = new JCheckBox("zakrzywione");
        zak.setBounds(150,110,100,40);
        add(zak);
        zak.addActionListener(this);
        this.pNowy = new JMenuItem("Nowy");
        this.pOtwórz = new JMenuItem("Otwórz");
        this.pZapisz = new JMenuItem("Zapisz");
        this.zapis = new JButton("Zapisz.");
        zapis.setBounds(0,0,100,40);
        add(zapis);
        zapis.addActionListener(this);
        this.otwórz = new JButton("Otwórz");
        otwórz.setBounds(100,0,100,40);
        add(otwórz);
        otwórz.addActionListener(this);
        this.menuBar = new JMenuBar();
        this.menuPlik = new JMenu("Plik");
        this.menuPomoc = new JMenu("Pomoc");
        setJMenuBar(menuBar);
        menuBar.add(menuPlik);
        menuBar.add(menuPomoc);
        menuPlik.add(pNowy);
        pNowy.addActionListener(this);
        menuPlik.add(pOtwórz);
        pOtwórz.addActionListener(this);
        menuPlik.add(pZapisz);
        pZapisz.addActionListener(this);
        this.poInfo = new JMenuItem("Info");
        menuPomoc.add(poInfo);
        poInfo.addActionListener(this);
        this.tpole = new JTextArea();
        // The bounds go on the scroll pane, not on the text area, because the pane is the
        // component added to the frame.
        JScrollPane scrollpane = new JScrollPane(tpole);
        scrollpane.setBounds(300,3,1000,900);
        add(scrollpane);
    }
    public static void main(String[] args) {
        edytortekstu okno = new edytortekstu();
        okno.setDefaultCloseOperation(EXIT_ON_CLOSE);
        okno.setVisible(true);
    }
    public void actionPerformed(ActionEvent e){
        Object zrodlo = e.getSource();
        // The menu items are mapped to the button references before the checks below, so one save
        // branch and one open branch serve both sources.
        if(zrodlo == pZapisz) zrodlo = zapis;
        if(zrodlo == pOtwórz) zrodlo = otwórz;
        if(zrodlo == zapis){
            JFileChooser fc = new JFileChooser();
            if(fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION){
                File plik = fc.getSelectedFile();
                try {
                    PrintWriter pw = new PrintWriter(plik);
                    // The Scanner splits the text into lines and println ends each with the
                    // platform separator, so text "a\nb" is written as two separated lines and
                    // empty text gives an empty file.
                    Scanner skaner = new Scanner(tpole.getText());
                    while(skaner.hasNextLine()) {
                        pw.println(skaner.nextLine());
                    }
                    // PrintWriter never throws on write errors, so checkError after close is the
                    // only place a failed write shows up.
                    pw.close();
                    if(pw.checkError())
                        JOptionPane.showMessageDialog(this, "Nie zapisano pliku: " + plik);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    JOptionPane.showMessageDialog(this, "Nie zapisano pliku: " + e1.getMessage());
                }
            }
        }
        if(zrodlo == otwórz){
            JFileChooser fc = new JFileChooser();
            if(fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION){
                File plik = fc.getSelectedFile();
                try {
                    Scanner skaner = new Scanner(plik);
                    // The area is cleared only after the Scanner has opened the file, so a failed
                    // open leaves the current text unchanged.
                    tpole.setText("");
                    while(skaner.hasNextLine()){
                        // A "\n" follows every line read, so a file whose last line has no
                        // terminator gains one in the area.
                        tpole.append(skaner.nextLine()+"\n");
                    }
                    skaner.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    JOptionPane.showMessageDialog(this, "Nie otwarto pliku: " + e1.getMessage());
                }
            }
        }
        if(zrodlo == pog){
            if(pog.isSelected())
                tpole.setFont(new Font("Calibri", tpole.getFont().getStyle() | Font.BOLD, 12));
            else
                tpole.setFont(new Font("Calibri", tpole.getFont().getStyle() & ~Font.BOLD, 12));
        }
        if(zrodlo == zak){
            if(zak.isSelected())
                tpole.setFont(new Font("Calibri", tpole.getFont().getStyle() | Font.ITALIC, 12));
            else
                tpole.setFont(new Font("Calibri", tpole.getFont().getStyle() & ~Font.ITALIC, 12));
        }
        if(zrodlo == pNowy){
            // This only empties the text; the checkboxes and font style stay as they were.
            tpole.setText("");
        }
        if(zrodlo == poInfo){
            JOptionPane.showMessageDialog(this, getTitle());
        }
    }
}
