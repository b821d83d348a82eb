/*
 * Activity that lists related apps by category and opens a tapped app's store page. Each category
 * is a set of parallel arrays holding display names, package names and drawable icons, where one
 * index means one app. The spinner position picks a category key. loadCategory then fills the list
 * from that key's names and icons and installs a click handler that maps the tapped row to the
 * package at the same index. openStore opens that package in the store app, or as a web store page
 * if no app handles the market: link. Creating the activity also schedules notifications.
 */
package com.soltevel.logical_reasoning;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

public class ListApps extends Activity {
    /**
     * India names; index i matches indiaAppPackages[i] and indiaIcons[i], seven entries each.
     */
    public static String [] indiaAppNames = {"Current Affairs (India)", "India GK Quiz",
                                        "Indian History (eBook, Quiz)",
    "Indian Geography (eBook, Quiz)", "Indian Polity (eBook, Quiz)", "India Economics Quiz", "Income Tax (India)"};

    public static String [] indiaAppPackages = {"com.soltevel.current_affairs", "com.soltevel.indiagk",
            "com.soltevel.indiahistory", "com.soltevel.indiageography", "com.soltevel.indianpolity",
            "com.soltevel.indiaeconomics", "com.soltevel.income_tax"};

    /**
     * Seven world names, aligned by index with worldAppPackages and worldIcons.
     */
    public static String [] worldAppNames = {"World History Events (eBook, Quiz)", "World Geography (eBook, Quiz)",
            "Analogy Quiz", "Logical Reasoning Quiz", "US History",
            "UK History", "Nigerian History"};

    public static String [] worldAppPackages = {"com.soltevel.worldhistory", "com.soltevel.worldgeography",
            "com.soltevel.analogy", "com.soltevel.logical_reasoning",
            "com.soltevel.ushistory", "com.soltevel.ukhistory", "com.soltevel.nigerianhistory"};

    /**
     * Ebook names; each of the three ebook arrays holds seven entries in the same order.
     */
    public static String [] ebookAppNames = {"Exam Tutor", "Vastu",
            " Beauty tips", "Parenting", "Yoga", "Ayurveda", "Pregnancy"};

    public static String [] ebookAppPackages = {"com.soltevel.exam_tutor", "com.soltevel.vastu",
            "com.soltevel.beauty_tips", "com.soltevel.parenting",
            "com.soltevel.yoga", "com.soltevel.ayurveda", "com.soltevel.pregnancy"};

    /**
     * Sixteen exam names; examAppPackages and examIcons list the same sixteen apps in the same
     * order, so a tapped row maps straight to its package.
     */
    public static String [] examAppNames = {"RRB Railways Exam (India)", "UPSC/CSAT Exam (India)", "NDA Exam (India)",
            "AFCAT Airforce Exam", "CDS Exam", "CTET Teachers Training", "IBPS Bank Exam", "Postal Entrance Exam",
            "SSC-CGL Exam", "MAT Exam", "ACIO Exam", "CAPF Exam", "RBI Bank Exam",
        "MER Exam", "NER Exam", "CISF Exam"};
    
    public static String [] examAppPackages = {"com.soltevel.rrb", "com.tabexam.upscfree", "com.soltevel.nda",
            "com.soltevel.afcat", "com.soltevel.cds", "com.soltevel.ctet", "com.soltevel.bankquiz",
        "com.soltevel.postal_entrance", "com.soltevel.ssc_cgl", 
        "com.soltevel.mat", "com.soltevel.acio", "com.soltevel.capf",
            "com.soltevel.rbi", "com.soltevel.mer", "com.soltevel.ner", "com.soltevel.cisf"};

    /**
     * Twenty science names matching sciencePackages and scienceIcons by index. A display name need
     * not resemble its package: Engineering Entrance Exam at index 8 opens com.soltevel.kcet.
     */
    public static String [] scienceAppNames = {"Biology eBook & Quiz", "Physics eBook & Quiz", "Chemistry eBook & Quiz",
            "Medical Quiz", "Physiotherapy Quiz", "Agriculture Quiz", "Psychology Quiz", "Pharmacology Quiz",
            "Engineering Entrance Exam", "Medical NEET Exam", "Medical MCAT Exam", "Electrical Engineering Quiz",
            "Civil Engineering Quiz", "Artificial Intelligence", "Cloud Computing", "Genetic Engineering",
            "Automobile Engineering", "Avionics Quiz", "Environmental Engineering", "Geology"};


    public static String [] sciencePackages = {"com.soltevel.biology", "com.soltevel.physics",
            "com.soltevel.chemistry_quiz", "com.soltevel.medical", "com.soltevel.physiotherapy",
            "com.soltevel.agriculture", "com.soltevel.psychology", "com.soltevel.pharma", "com.soltevel.kcet",
            "com.soltevel.neet", "com.soltevel.mcat", "com.soltevel.electric", "com.soltevel.civil",
            "com.soltevel.ai", "com.soltevel.cloud", "com.soltevel.genetic", "com.soltevel.automobile",
            "com.soltevel.avionics", "com.soltevel.environment", "com.soltevel.geology"};

    /**
     * Empty categories: the list shows no rows for them, so the click handler never indexes these
     * arrays.
     */
    public static String [] mlangAppNames = {};
    public static String [] mlangPackages = {};
    
    public static String [] travelAppNames = {};
    public static String [] travelPackages = {};

    /**
     * Thirty-five school names aligned with schoolPackages and schoolIcons. The grade sets differ
     * by olympiad: NSO skips grade 7, and IEO and NCO run only from grade 2 to 6.
     */
    public static String[] schoolAppNames = {"IMO Maths Olympiad Grade 1", "IMO Maths Olympiad Grade 2",
            "IMO Maths Olympiad Grade 3", "IMO Maths Olympiad Grade 4", "IMO Maths Olympiad Grade 5",
            "IMO Maths Olympiad Grade 6", "IMO Maths Olympiad Grade 7", "IMO Maths Olympiad Grade 8",
            "NSO Science Olympiad Grade 2", "NSO Science Olympiad Grade 3", "NSO Science Olympiad Grade 4",
            "NSO Science Olympiad Grade 5", "NSO Science Olympiad Grade 6", "NSO Science Olympiad Grade 8",
            "IEO English Olympiad Grade 2", "IEO English Olympiad Grade 3", "IEO English Olympiad Grade 4",
            "IEO English Olympiad Grade 5", "IEO English Olympiad Grade 6",
            "NCO Cyber Olympiad Grade 2", "NCO Cyber Olympiad Grade 3", "NCO Cyber Olympiad Grade 4",
            "NCO Cyber Olympiad Grade 5", "NCO Cyber Olympiad Grade 6",
            "NCERT/CBSE Grade 1", "NCERT/CBSE Grade 2", "NCERT/CBSE Grade 3", "NCERT/CBSE Grade 4", "NCERT/CBSE Grade 5",
            "NCERT/CBSE Grade 6", "NCERT/CBSE Grade 7", "NCERT/CBSE Grade 8", "NCERT/CBSE Grade 9", "NCERT/CBSE Grade 10",
            "NTSE National Talent Search Exam Grade 10"};

    public static String[] schoolPackages = {"com.tabexam.imo1", "com.tabexam.imo2", "com.tabexam.imo_new3", "com.tabexam.imo4",
        "com.tabexam.imo5", "com.tabexam.imo6free", "com.tabexam.imo7", "com.tabexam.imo8",
        "com.tabexam.nso2", "com.tabexam.nso3", "com.tabexam.nso4", "com.tabexam.nso5", "com.tabexam.nso6",
            "com.tabexam.nso8", "com.tabexam.ieo2", "com.tabexam.ieo3", "com.tabexam.ieo4", "com.tabexam.ieo5",
            "com.tabexam.ieo6", "com.tabexam.nco2", "com.tabexam.nco3", "com.tabexam.nco4", "com.tabexam.nco5", "com.tabexam.nco6",
        "com.soltevel.ncert1", "com.soltevel.ncert2", "com.soltevel.ncert3", "com.soltevel.ncert4",
        "com.soltevel.ncert5", "com.soltevel.ncert6", "com.soltevel.ncert7", "com.soltevel.ncert8",
        "com.soltevel.ncert9", "com.soltevel.ncert10", "com.soltevel.ntse"};


    /**
     * Category chooser from the list_apps layout; its listener is set in onCreate.
     */
    Spinner categorySpinner;

    /**
     * Drawable resource ids shown beside the India names, one per app in the same order; the other
     * icon arrays follow the same rule for their categories.
     */
    Integer[] indiaIcons = {
            R.drawable.logo_app_current_affairs, R.drawable.logo_app_indiagk,
            R.drawable.logo_app_indian_history, R.drawable.logo_app_indian_geo,
    R.drawable.logo_app_indian_polity, R.drawable.logo_app_india_economics, R.drawable.logo_app_it
    };

    Integer[] worldIcons = {R.drawable.logo_app_world_history, R.drawable.logo_app_worldgeo,
            R.drawable.logo_app_analogy, R.drawable.logo_app_logical_reasoning,
            R.drawable.logo_app_ushistory, R.drawable.logo_app_ukhistory, R.drawable.logo_app_nighistory};

    Integer[] ebookIcons = {
            R.drawable.logo_app_examtutor, R.drawable.logo_app_vastu, R.drawable.logo_app_beauty,
            R.drawable.logo_app_parenting, R.drawable.logo_app_yoga, R.drawable.logo_app_ayurveda,
            R.drawable.logo_app_pregnancy};

    Integer[] examIcons = {
            R.drawable.logo_app_rrb, R.drawable.logo_app_upsc, R.drawable.logo_app_nda,
            R.drawable.logo_app_afcat, R.drawable.logo_app_cds, R.drawable.logo_app_ctet,
            R.drawable.logo_app_ibps, R.drawable.logo_app_postal, R.drawable.logo_app_ssc_cgl,
             R.drawable.logo_app_mat, R.drawable.logo_app_acio, R.drawable.logo_app_capf,
            R.drawable.logo_app_rbi, R.drawable.logo_app_mer, R.drawable.logo_app_ner,
            R.drawable.logo_app_cisf};

    Integer[] scienceIcons = {
            R.drawable.logo_app_biology, R.drawable.logo_app_physics,
            R.drawable.logo_app_chemistry, R.drawable.logo_app_medical, R.drawable.logo_app_physio,
            R.drawable.logo_app_agri, R.drawable.logo_app_psycho, R.drawable.logo_app_pharma,
            R.drawable.logo_app_kcet, R.drawable.logo_app_neet, R.drawable.logo_app_mcat,
            R.drawable.logo_app_electric, R.drawable.logo_app_civil, R.drawable.logo_app_ai,
            R.drawable.logo_app_cloud, R.drawable.logo_app_genetic, R.drawable.logo_app_automobile,
            R.drawable.logo_app_avionics, R.drawable.logo_app_environmental, R.drawable.logo_app_geology};

    Integer[] mlangIcons = {};

    Integer[] travelIcons = {};

    Integer[] schoolIcons = {R.drawable.imo1, R.drawable.imo2, R.drawable.imo3, R.drawable.imo4,
        R.drawable.imo5, R.drawable.imo6, R.drawable.imo7, R.drawable.imo8, R.drawable.nso2,
            R.drawable.nso3, R.drawable.nso4, R.drawable.nso5, R.drawable.nso6, R.drawable.nso8,
            R.drawable.ieo2, R.drawable.ieo3, R.drawable.ieo4, R.drawable.ieo5, R.drawable.ieo6,
            R.drawable.nco2, R.drawable.nco3, R.drawable.nco4, R.drawable.nco5, R.drawable.nco6,
            R.drawable.logo_app_ncert1, R.drawable.logo_app_ncert2, R.drawable.logo_app_ncert3, R.drawable.logo_app_ncert4,
            R.drawable.logo_app_ncert5, R.drawable.logo_app_ncert6, R.drawable.logo_app_ncert7,
            R.drawable.logo_app_ncert8, R.drawable.logo_app_ncert9, R.drawable.logo_app_ncert10, R.drawable.logo_app_ntse};


    /**
     * Key of the category on screen. It starts as SCIENCE, is replaced by the spinner listener and
     * is passed to loadCategory.
     */
    String currentCategory = "SCIENCE";

    /**
     * Matches the key by substring, in the order below, and sets the list adapter from that
     * category's names and icons. A key matching no branch leaves the previous adapter in place,
     * and the handler installed afterwards then ignores taps. None of the keys used contains
     * another's text, so the branch order does not change which category is chosen.
     */
    private void loadCategory(String category) {
        // Works only after setContentView, since the list view comes from the list_apps layout.
        ListView listV = findViewById(R.id.list);

        if(category.contains("SCIENCE")) {
            CategoryAdapter adapter = new
                    CategoryAdapter(ListApps.this, scienceAppNames, scienceIcons);
            listV.setAdapter(adapter);
        }
        else if(category.contains("SCHOOL")) {
            CategoryAdapter adapter = new
                    CategoryAdapter(ListApps.this, schoolAppNames, schoolIcons);
            listV.setAdapter(adapter);
        }

        else if(category.contains("EBOOK")) {
            CategoryAdapter adapter = new
                    CategoryAdapter(ListApps.this, ebookAppNames, ebookIcons);
            listV.setAdapter(adapter);
        }

        else if(category.contains("WORLD")) {
            CategoryAdapter adapter = new
                    CategoryAdapter(ListApps.this, worldAppNames, worldIcons);
            listV.setAdapter(adapter);
        }

        else if(category.contains("IND")) {
            CategoryAdapter adapter = new
                    CategoryAdapter(ListApps.this, indiaAppNames, indiaIcons);
            listV.setAdapter(adapter);
        }

        else if(category.contains("EXAM")) {
            CategoryAdapter adapter = new
                    CategoryAdapter(ListApps.this, examAppNames, examIcons);
            listV.setAdapter(adapter);
        }

        else if(category.contains("MLANG")) {
            CategoryAdapter adapter = new
                    CategoryAdapter(ListApps.this, mlangAppNames, mlangIcons);
            listV.setAdapter(adapter);
        }
        else if(category.contains("TRAVEL")) {
            CategoryAdapter adapter = new
                    CategoryAdapter(ListApps.this, travelAppNames, travelIcons);
            listV.setAdapter(adapter);
        }

        // Each call replaces the previous listener, and the new one captures this call's key, so
        // taps always resolve against the category just loaded.
        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id) {


                // position is the tapped row. It stays in range only while this category's package
                // array has at least as many entries as its names array.
                if(category.contains("SCIENCE")) {
                    openStore(sciencePackages[position]);
                }
                else if(category.contains("SCHOOL")) {
                    openStore(schoolPackages[position]);
                }
                else if(category.contains("EBOOK")) {
                    openStore(ebookAppPackages[position]);
                }
                else if(category.contains("WORLD")) {
                    openStore(worldAppPackages[position]);
                }
                else if(category.contains("IND")) {
                    openStore(indiaAppPackages[position]);
                }
                else if(category.contains("EXAM")) {
                    openStore(examAppPackages[position]);
                }
                else if(category.contains("MLANG")) {
                    openStore(mlangPackages[position]);
                }
                else if(category.contains("TRAVEL")) {
                    openStore(travelPackages[position]);
                }
            }
        });
    }

    /**
     * Tries the store app's market: URI first. ActivityNotFoundException means nothing on the
     * device handles that scheme, so the same package id is then opened as a Play Store web page.
     */
    public void openStore(String packageLoc) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + packageLoc)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id="
                            + packageLoc)));
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The layout must be set before loadCategory and the findViewById calls below can find the
        // list and the spinner.
        setContentView(R.layout.list_apps);
        // Runs on every creation of this activity, not only on first launch.
        Notifications.scheduleNotifications(this);
        // Fills the list with the default SCIENCE category before the spinner listener exists.
        loadCategory(currentCategory);

        categorySpinner = findViewById(R.id.sCategory);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Position 0 is tested by its own if, outside the chain that follows, and then no
                // branch of the chain matches. Positions map as 0 SCIENCE, 1 SCHOOL, 2 WORLD, 3
                // EBOOK, 4 IND, 5 EXAM, 6 MLANG and 7 TRAVEL, with 2 and 3 tested out of order.
                // Any other position leaves currentCategory unchanged.
                if(position==0)
                    currentCategory ="SCIENCE";
                if(position==1)
                    currentCategory ="SCHOOL";
                else if(position==3)
                    currentCategory ="EBOOK";
                else if(position==2)
                    currentCategory ="WORLD";
                else if(position==4)
                    currentCategory ="IND";
                else if(position==5)
                    currentCategory ="EXAM";
                else if(position==6)
                    currentCategory ="MLANG";
                else if(position==7)
                    currentCategory ="TRAVEL";

                // Reloads even when the key did not change. For example, position 2 sets WORLD,
                // the WORLD branch loads worldAppNames, and a tap on row 4, US History, opens
                // com.soltevel.ushistory.
                loadCategory(currentCategory);

            }

            // Leaves the current category and the list as they are.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }
}
