package so.ateya.ahmed.FatahZeyElgalal_BN.database;

/**
 * The given text with the Arabic diacritic marks (harakat, tanween, shadda, sukun, small
 * Quranic marks) removed; every other character is kept.
 */
public class ArabicDiacritics {

    private final String output;

    public ArabicDiacritics(String input) {
        output = input.replaceAll("[\\u064B-\\u065F\\u0670\\u06D6-\\u06ED]", "");
    }

    public String getOutput() {
        return output;
    }
}
