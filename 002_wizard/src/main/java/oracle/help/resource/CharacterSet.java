package oracle.help.resource;

import java.util.ListResourceBundle;

/**
 * Display names of the character sets offered on the wizard's search page. The keys are the
 * encoding names SearchPage stores and hands to the indexer.
 */
public class CharacterSet extends ListResourceBundle
{
    /**
     * One entry for each encoding SearchPage lists. The names must all differ, because a saved
     * encoding is selected again by its display name.
     */
    static final Object[][] contents =
    {
        { "8859_1", "Western European (ISO-8859-1)" },
        { "MacRoman", "Western European (Mac Roman)" },
        { "Cp1252", "Western European (Windows-1252)" },
        { "Cp850", "Western European (DOS 850)" },
        { "8859_2", "Central European (ISO-8859-2)" },
        { "Cp1250", "Central European (Windows-1250)" },
        { "Cp852", "Central European (DOS 852)" },
        { "8859_5", "Cyrillic (ISO-8859-5)" },
        { "Cp1251", "Cyrillic (Windows-1251)" },
        { "MacCyrillic", "Cyrillic (Mac)" },
        { "Cp855", "Cyrillic (DOS 855)" },
        { "Cp866", "Cyrillic (DOS 866)" },
        { "8859_7", "Greek (ISO-8859-7)" },
        { "Cp1253", "Greek (Windows-1253)" },
        { "MacGreek", "Greek (Mac)" },
        { "Cp737", "Greek (DOS 737)" },
        { "Cp869", "Greek (DOS 869)" },
        { "Cp874", "Thai (Windows-874)" },
        { "MacThai", "Thai (Mac)" },
        { "8859_9", "Turkish (ISO-8859-9)" },
        { "Cp1254", "Turkish (Windows-1254)" },
        { "MacTurkish", "Turkish (Mac)" },
        { "Cp857", "Turkish (DOS 857)" },
        { "JISAutoDetect", "Japanese (Auto-Detect)" },
        { "EUCJIS", "Japanese (EUC-JP)" },
        { "JIS", "Japanese (ISO-2022-JP)" },
        { "SJIS", "Japanese (Shift_JIS)" },
        { "Big5", "Traditional Chinese (Big5)" },
        { "CNS11643", "Traditional Chinese (CNS 11643)" },
        { "GB2312", "Simplified Chinese (GB2312)" },
        { "KSC5601", "Korean (KS C 5601)" },
        { "8859_4", "Baltic (ISO-8859-4)" },
        { "Cp1257", "Baltic (Windows-1257)" },
        { "Cp775", "Baltic (DOS 775)" },
        { "MacIceland", "Icelandic (Mac)" },
        { "Cp861", "Icelandic (DOS 861)" },
        { "8859_3", "South European (ISO-8859-3)" },
        { "MacCroatian", "Croatian (Mac)" },
        { "MacRomania", "Romanian (Mac)" },
        { "MacUkraine", "Ukrainian (Mac)" },
        { "Cp860", "Portuguese (DOS 860)" },
        { "Cp865", "Nordic (DOS 865)" },
        { "MacCentralEurope", "Central European (Mac)" },
        { "UTF8", "Unicode (UTF-8)" },
    };

    /**
     * Every key must be listed once. If a key appears twice, the later row wins in the bundle's
     * lookup and the earlier display name is lost.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared array itself, not a copy. Writing into it changes the entries for any
        // code that reads contents afterwards.
        return contents;
    }
}
