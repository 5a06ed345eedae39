/*
 * Reads verb data from XML resources with a pull parser: the full verb list, the id lists of the
 * top verb packages, per-language translations, and a version number taken from attributes in the
 * verb file. The three list loaders share one pattern: a start tag clears the pending text, a text
 * event stores it, and an end tag assigns that text to the field named by the tag, while the
 * element's own end tag adds the finished object to the list. XML parse and read errors are
 * printed, and whatever was collected up to that point is returned.
 */
package com.fennonix.english.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.fennonix.english.R;
import com.fennonix.english.model.TranslateVerb;
import com.fennonix.english.model.Verb;
import com.fennonix.english.settings.ViewOptions.TranslationLanguage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VerbXmlLoader {
    private Context context;

    public VerbXmlLoader(Context context) {
        this.context = context;
    }

    /**
     * Only loadVerbs calls this; readVersion opens the same resource directly.
     */
    private XmlResourceParser openVerbXml() {
        return context.getResources().getXml(R.xml.irr_verbs);
    }

    public List<Verb> loadVerbs() {
        List<Verb> verbList = new ArrayList();

        try {
            XmlResourceParser parser = openVerbXml();

            // Stays null until the first verb start tag, so field tags must appear inside a verb
            // element.
            Verb verb = null;
            // Text of the current element, assigned to a field when the element's end tag arrives.
            String name = "";

            // On a parse or read error the verbs read so far are returned.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("verb")) {
                            verb = new Verb();
                        }

                        // Clearing here means an element with no text, such as an empty
                        // definition, ends with name equal to the empty string rather than the
                        // previous element's text.
                        name = "";
                        break;

                    case XmlPullParser.TEXT:
                        name = parser.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("verb")) {
                            // The next verb start tag creates a fresh object, so later field tags
                            // never change a verb that is already in the list.
                            verbList.add(verb);
                        } else if (parser.getName().equals("id")) {
                            // Non-numeric text throws NumberFormatException, which neither catch
                            // below handles, so it leaves this method.
                            verb.setId(Integer.parseInt(name));

                        } else if (parser.getName().equals("base")) {
                            verb.setBaseForm(name);

                        } else if (parser.getName().equals("pastSimple")) {
                            verb.setPastSimple(name);

                        } else if (parser.getName().equals("pastParticiple")) {
                            verb.setPastParticiple(name);

                        } else if (parser.getName().equals("baseTranscription")) {
                            verb.setBaseTranscription(name);

                        } else if (parser.getName().equals("pastSimpleTranscription")) {
                            verb.setPastSimpleTranscription(name);

                        } else if (parser.getName().equals("pastParticipleTranscription")) {
                            verb.setPastParticipleTranscription(name);

                        } else if (parser.getName().equals("isSelected")) {
                            // Only "1" and "0" change the flag; any other text leaves the Verb's
                            // default value.
                            if (name.equals("1")) {
                                verb.setSelected(true);
                            } else if (name.equals("0")) {
                                verb.setSelected(false);
                            }
                        } else if (parser.getName().equals("definition")) {
                            // An empty element becomes null instead of an empty string;
                            // translate-ru and example follow the same rule, but the forms and
                            // transcriptions keep empty strings.
                            if (name.equals("")) {
                                verb.setDefinition(null);
                            } else {
                                verb.setDefinition(name);
                            }
                        } else if (parser.getName().equals("translate-ru")) {
                            if (name.equals("")) {
                                verb.setTranslate(null);
                            } else {
                                verb.setTranslate(name);
                            }

                        } else if (parser.getName().equals("example")) {
                            if (name.equals("")) {
                                verb.setExample(null);
                            } else {
                                verb.setExample(name);
                            }
                        }
                        break;
                }
                // next() runs after the current event is handled, so the first pass sees
                // START_DOCUMENT, and the loop stops once next() reaches END_DOCUMENT.
                parser.next();
            }
            parser.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return verbList;
    }

    /**
     * Returns the verb ids listed in the top50, top100 or top155 resource, in file order, for
     * packageId 0, 1 or 2; only these three values select a file.
     */
    public List<Integer> loadTopVerbIds(int packageId) {
        List<Integer> verbList = new ArrayList();

        try {
            // Assigned by the switch below according to packageId.
            XmlResourceParser parser = null;
            String name = "";

            switch (packageId) {
                case 0:
                    parser = context.getResources().getXml(R.xml.top50);
                    break;
                case 1:
                    parser = context.getResources().getXml(R.xml.top100);
                    break;
                case 2:
                    parser = context.getResources().getXml(R.xml.top155);
                    break;
            }

            Integer verbId = -1;

            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("verb")) {
                            // Resetting at each verb start means a verb element without an id tag
                            // is added as -1, not as the previous verb's id.
                            verbId = -1;
                        }

                        name = "";
                        break;

                    case XmlPullParser.TEXT:
                        name = parser.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("verb")) {
                            // Repeated ids are kept, so the list holds every id in the order the
                            // file gives them.
                            verbList.add(verbId);
                        } else if (parser.getName().equals("id")) {
                            verbId = Integer.parseInt(name);
                        }
                        break;
                }
                parser.next();
            }
            parser.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return verbList;
    }

    /**
     * Returns one language's translations as TranslateVerb objects, each holding a verb id and its
     * translation text, or null for a language handled by the default branch, while a file with no
     * entries gives an empty list.
     */
    public List<TranslateVerb> loadTranslations(TranslationLanguage language) {
        List<TranslateVerb> verbList = null;
        try {
            verbList = new ArrayList();
            XmlResourceParser parser = null;
            String name = "";
            TranslateVerb verb = null;

            switch (language) {
                case RUSSIAN:
                    parser = context.getResources().getXml(R.xml.translate_ru);
                    break;
                case POLAND:
                    parser = context.getResources().getXml(R.xml.translate_pl);
                    break;
                case GERMAN:
                    parser = context.getResources().getXml(R.xml.translate_de);
                    break;
                case SPANISH:
                    parser = context.getResources().getXml(R.xml.translate_es);
                    break;
                case THAI:
                    parser = context.getResources().getXml(R.xml.translate_th);
                    break;
                case ARABIC:
                    parser = context.getResources().getXml(R.xml.translate_ar);
                    break;

                default:
                    // no translation file for this language
                    return null;
            }

            // The whole file is read.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("translateVerb")) {
                            verb = new TranslateVerb();
                        }

                        name = "";
                        break;

                    case XmlPullParser.TEXT:
                        name = parser.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("translateVerb")) {
                            verbList.add(verb);
                        } else if (parser.getName().equals("id")) {

                            try {
                                verb.setId(Integer.parseInt(name));
                            } catch (NullPointerException e) {
                                verb.setId(-1);
                            }

                        } else if (parser.getName().equals("translate")) {
                            // The text is stored as is, so unlike loadVerbs an empty element gives
                            // an empty string, not null.
                            verb.setTranslate(name);

                        }
                        break;
                }
                parser.next();
            }
            parser.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return verbList;
    }

    // Reads the data version: the start tag attributes up to the first end tag; the last value
    // parsed is returned.
    public int readVersion() {
        // Stays -1 when no attribute is read before the first end tag or when a parse or read
        // error occurs before one is read.
        int version = -1;
        try {
            // Opens its own parser on the same verb resource that loadVerbs reads.
            XmlResourceParser parser = context.getResources().getXml(R.xml.irr_verbs);

            // Every attribute value read before the first end tag must parse as an integer.
            while (parser.getEventType() != XmlPullParser.END_TAG) {

                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        // Attribute names are not checked; for example, a root tag with one
                        // numeric attribute followed by a verb tag with none returns that
                        // attribute's value.
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            String attr = parser.getAttributeValue(i);
                            version = Integer.parseInt(attr);
                        }
                        break;
                }

                // The loop stops at the first END_TAG, so only the opening part of the document is
                // read, not the whole verb list.
                parser.next();
            }
            parser.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return version;
    }
}
