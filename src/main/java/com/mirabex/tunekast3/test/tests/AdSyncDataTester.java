/*
 * Supplies canned ad sync payloads for testing the ad sync parser. Each StringCreator pairs a
 * DataType id with a raw payload and the AdSyncData that parsing it should yield, and createDatas
 * registers them all in a SparseArray keyed by that id. During a test run, prepareTestData at
 * point 2050 redirects the station's ad sync URL to test point 3000. When point 3000 is reached,
 * it appends the payload chosen by dataTypeId to the response. runAllTestsWithData works without
 * the network: it parses every registered payload with an injected AdSyncParser and compares the
 * result against its expected model.
 */
package com.mirabex.tunekast3.test.tests;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mirabex.tunekast3.models.AdSyncData;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.modules.TestingHelper;
import com.mirabex.tunekast3.parsers.AdSyncParser;
import com.mirabex.tunekast3.test.utils.SimpleTester;
import com.axhive.logging.LogFactory;

import roboguice.RoboGuice;

public class AdSyncDataTester extends SimpleTester {

    /**
     * A single test case: getId is both its key in datas and its DataType code, create returns the
     * raw payload, and getModel returns the AdSyncData that the parsed payload must match under
     * fullEquals.
     */
    private interface StringCreator {
        public int getId();

        public String create();

        public Object getModel();
    }


    /**
     * Case ids that serve as keys in datas and as the values accepted by setDataTypeId.
     */
    public static class DataType {
        public static final int SIMPLE_CORRECT = 1;
        public static final int SIMPLE_EMPTY_TITLE = 2;
        public static final int SIMPLE_NO_TITLE = 3;
        public static final int EMPTY_DATA = 4;
        public static final int SIMPLE_CORRECT_JSON = 5;
        public static final int SIMPLE_JSON_EMPTY_TITLE = 6;
        public static final int SIMPLE_INCORRECT_XML = 7;
        public static final int SIMPLE_INCORRECT_JSON = 8;
        public static final int CORRECT_JSON_INSTEAD_OF_XML = 9;
        public static final int CORRECT_XML_INSTEAD_OF_JSON = 10;
    }

    /**
     * The expected id is the CDATA text of the only item's title, so a payload whose title is
     * ak=manm1234 must parse to a model with adSyncId ak=manm1234.
     */
    private StringCreator simpleCorrectXmlData = new StringCreator() {
//1

        @Override
        public int getId() {
            return DataType.SIMPLE_CORRECT;
        }

        @Override
        public String create() {
            return "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">\n" +
                    "<channel>\n" +
                    "\t<title>Sample Ad Sync</title>\n" +
                    "\t<link></link>\n" +
                    "\t<description>Ad Sync</description>\n" +
                    "\t<item>\n" +
                    "  \t\t<title><![CDATA[ak=manm1234]]></title>\n" +
                    "\t\t<description></description>\n" +
                    "\t</item>\n" +
                    "</channel>\n" +
                    "</rss>\n";
        }

        public Object getModel() {
            AdSyncData result = new AdSyncData();
            result.setAdSyncId("ak=manm1234");
            return result;
        }
    };
    /**
     * An empty title element is expected to give an empty-string id, not an unset one.
     */
    private StringCreator simpleCorrectXmlDataWithEmptyTitle = new StringCreator() {
//2

        @Override
        public int getId() {
            return DataType.SIMPLE_EMPTY_TITLE;
        }

        @Override
        public String create() {
            return "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">\n" +
                    "<channel>\n" +
                    "\t<title>Sample Ad Sync</title>\n" +
                    "\t<link></link>\n" +
                    "\t<description>Ad Sync</description>\n" +
                    "\t<item>  \t\t<title></title>\n" +
                    "\t\t<description></description>\n" +
                    "\t</item>\n" +
                    "</channel>\n" +
                    "</rss>\n";
        }

        public Object getModel() {
            AdSyncData result = new AdSyncData();
            result.setAdSyncId("");
            return result;
        }
    };

    private StringCreator simpleCorrectXmlDataWithoutTitle = new StringCreator() {
//3

        @Override
        public int getId() {
            return DataType.SIMPLE_NO_TITLE;
        }

        @Override
        public String create() {
            return "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">\n" +
                    "<channel>\n" +
                    "\t<title>Sample Ad Sync</title>\n" +
                    "\t<link></link>\n" +
                    "\t<description>Ad Sync</description>\n" +
                    "\t<item>  \t\t<title></title>\n" +
                    "\t\t<description></description>\n" +
                    "\t</item>\n" +
                    "</channel>\n" +
                    "</rss>\n";
        }

        public Object getModel() {
            AdSyncData result = new AdSyncData();
            result.setAdSyncId("");
            return result;
        }
    };

    /**
     * Empty input is expected to give a default-constructed AdSyncData with no id set.
     */
    private StringCreator emptyData = new StringCreator() {
//4

        @Override
        public int getId() {
            return DataType.EMPTY_DATA;
        }

        @Override
        public String create() {
            return "";
        }

        public Object getModel() {
            return new AdSyncData();

        }
    };

    /**
     * The key and value are wrapped in single quotes, and the expected model carries the value
     * asdasdsad as its id.
     */
    private StringCreator simpleCorrectJsonData = new StringCreator() {
//5
        @Override
        public int getId() {
            return DataType.SIMPLE_CORRECT_JSON;
        }

        @Override
        public String create() {
            return "{ \t'ad_sync_id' : 'asdasdsad'\n" +
                    "}";
        }

        public Object getModel() {
            AdSyncData result = new AdSyncData();
            result.setAdSyncId("asdasdsad");
            return result;
        }
    };

    /**
     * The payload lacks the leading bracket and the opening channel and item tags, yet it is
     * expected to parse to a default AdSyncData.
     */
    private StringCreator simpleIncorrectXmlData = new StringCreator() {
//7

        @Override
        public int getId() {
            return DataType.SIMPLE_INCORRECT_XML;
        }

        @Override
        public String create() {
            return "rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">\n" +
                    "  \t\t<title></title>\n" +
                    "\t\t<description></description>\n" +
                    "\t</item>\n" +
                    "</channel>\n" +
                    "</rss>\n";
        }

        @Override
        public Object getModel() {
            return new AdSyncData();
        }
    };

    /**
     * Free text comes before the key and there is no opening brace; the expected result is a
     * default AdSyncData.
     */
    private StringCreator simpleIncorrectJsonData = new StringCreator() {
//8
        @Override
        public int getId() {
            return DataType.SIMPLE_INCORRECT_JSON;
        }

        @Override
        public String create() {
            return " \t asd asd sa dasd ad_sync_id : 'asdasdsad'\n" +
                    "}";
        }

        @Override
        public Object getModel() {
            return new AdSyncData();
        }
    };
    /**
     * Delegates to case 5 for both payload and expected model, but registers them under id 9.
     */
    private StringCreator simpleCorrectJsonInsteadOfXml = new StringCreator() {
//9

        @Override
        public int getId() {
            return DataType.CORRECT_JSON_INSTEAD_OF_XML;
        }

        @Override
        public String create() {
            return simpleCorrectJsonData.create();
        }

        @Override
        public Object getModel() {
            return simpleCorrectJsonData.getModel();
        }
    };

    /**
     * Delegates to case 1 for both payload and expected model, but registers them under id 10.
     */
    private StringCreator simpleCorrectXmlInsteadOfJson = new StringCreator() {
//10

        @Override
        public int getId() {
            return DataType.CORRECT_XML_INSTEAD_OF_JSON;
        }

        @Override
        public String create() {
            return simpleCorrectXmlData.create();
        }

        @Override
        public Object getModel() {
            return simpleCorrectXmlData.getModel();
        }
    };

    /**
     * SparseArray.put on an existing key replaces the stored value, so each id maps to exactly one
     * creator however many times it is added.
     */
    private SparseArray<StringCreator> datas = new SparseArray<StringCreator>();


    /**
     * Chooses which payload point 3000 serves. It stays 0 under the one-argument constructor until
     * setDataTypeId is called, and no creator uses that key.
     */
    private int dataTypeId;
    private Context context;

    public AdSyncDataTester(TestingHelper testingHelper, int dataTypeId) {
        super(testingHelper);
        this.dataTypeId = dataTypeId;
        createDatas();
    }

    public AdSyncDataTester(TestingHelper testingHelper) {
        super(testingHelper);

        // Adding this case again in createDatas just overwrites the entry for id 1.
        add(simpleCorrectXmlData);
        createDatas();
    }

    public void createDatas() {
        add(simpleCorrectXmlData);
        add(simpleCorrectXmlDataWithEmptyTitle);
        add(simpleCorrectXmlDataWithoutTitle);
        add(emptyData);
        add(simpleCorrectJsonData);
        add(simpleIncorrectXmlData);
        add(simpleIncorrectJsonData);
        add(simpleCorrectJsonInsteadOfXml);
        add(simpleCorrectXmlInsteadOfJson);
    }

    public void setDataTypeId(int dataTypeId) {
        this.dataTypeId = dataTypeId;
    }

    public int getDataTypeId() {
        return dataTypeId;
    }

    private void add(StringCreator data) {
        datas.put(data.getId(), data);
    }

    /**
     * An unknown id gives an empty string rather than null. For example, getData(0) returns ""
     * because no creator uses key 0, and prepareTestData reads that as no data.
     */
    public String getData(int id) {
        StringCreator creator = datas.get(id);
        return creator != null ? creator.create() : "";
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void startTest() {
        super.startTest();
        testingHelper.switchFeature(TestingHelper.FEATURE_USE_TEST_URI_SCHEME, true);
    }


    public void runAllTestsWithData(Context context) {
        // Iterates in ascending key order, as SparseArray keeps keys sorted, and stops at the
        // first mismatch without reporting success.
        for (int i = 0; i < datas.size(); i++) {
            StringCreator t = datas.valueAt(i);
            AdSyncData orig = (AdSyncData) t.getModel();
            String s = t.create();
            // Each case gets a fresh parser with members injected through RoboGuice from the given
            // context, so no parser state carries over between payloads.
            AdSyncParser parser = new AdSyncParser();
            RoboGuice.injectMembers(context, parser);
            AdSyncData adSyncData = parser.parse(s);
            // A case fails when its parsed result differs from getModel under fullEquals. For
            // example, case 7 passes only if the broken XML parses to a default AdSyncData.
            if (orig == null && adSyncData != null || !orig.fullEquals(adSyncData)) {
                // The creator itself goes to Fail, and the log line adds the payload and both
                // models for diagnosis.
                Fail("Fail to test model for DataType:" + t.getId(), t);
                LogFactory.get().e(AdSyncDataTester.class, "Original not equal data for text=" + t.create() + ", orig=" + orig + ", data" + adSyncData);
                return;
            }
        }
        // Reached only when every registered case matched.
        Success("Data test success");
    }

    @Override
    public Object prepareTestData(int pointId, Object data, Object... additionalData) {
        // 2050 passes the station profile, 3000 is the point that serves the ad sync response
        if (2050 == pointId) {
            StationProfile sp = (StationProfile) data;

            // Points the next ad sync fetch at test point 3000, which routes it back into this
            // method with pointId 3000.
            sp.getAdSync().adSyncUrl = testingHelper.testUriForPoint(3000);
            sp.getAdSync().adSyncPoll = 10;
        } else if (3000 == pointId) {
            StringBuilder result = (StringBuilder) data;
            // Example: with dataTypeId 5 the single-quoted JSON payload is appended and the
            // builder returned. With 0, s is empty, nothing is appended, and the builder comes
            // back unchanged through the final return.
            String s = getData(dataTypeId);
            if (!TextUtils.isEmpty(s)) {
                result.append(s);
                return result;
            } else {
                LogFactory.get().e(AdSyncDataTester.class, "Fail to get data for DataTypeId = " + dataTypeId + ", use input model");
            }
        }
        return data;
    }

    @Override
    public String getName() {
        return "Ad Sync data tester";
    }
}
