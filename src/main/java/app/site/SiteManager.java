/*
 * Stores site settings as one-line files under storageDir and drives the site picker dialog.
 * showSiteDialog reads the semicolon-separated list from api_site_list. It rebuilds that list from
 * SiteConfig's API addresses when the list is absent or does not start with the first of them,
 * then shows it with Add, Clear and Cancel buttons. The button listeners write back through
 * writeSetting and reopen the dialog, while picking an entry calls saveSite. The chosen site lives
 * in the config instance, which getBaseUrl reads.
 */
package app.site;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SiteManager {
    public String storageDir;

    public SiteConfig config;

    public SiteManager() {
        config = new SiteConfig();
    }

    public interface SiteSwitchCallback {
        void onSiteSwitched();
    }


    public String getBaseUrl() {
        String url;
        if (config.siteIndex < 0 || config.siteIndex >= 4) {
            if (config.siteIndex >= 4 && config.siteIndex < SiteConfig.siteUrls.length)
                url = SiteConfig.siteUrls[config.siteIndex];
            else
                url = new StringBuilder("https://").append(config.defaultSite.substring(7)).toString();
        } else {
            url = new StringBuilder("https://").append(SiteConfig.siteUrls[config.siteIndex].substring(7)).toString();
        }
        return url;
    }

    public void setSite(String site) {
        SiteConfig.logSite("DebugEnv#setSite : " + site);
        config.setSite(site);
    }

    public String getStorageDir() {
        return this.storageDir == null ? "" : this.storageDir;
    }

    public String readSetting(String name) {
        String fileName = this.getStorageDir() + "/" + name;
        String buffer = null;
        // Only the first line is returned. Null comes back when external storage is not writable,
        // the file is missing or shorter than four bytes, or reading fails.
        if (Environment.getExternalStorageDirectory().canWrite()) {
            File settingsFile = new File(fileName);

            try {
                if (settingsFile.exists() && settingsFile.length() >= 4) {
                    FileInputStream fis = new FileInputStream(settingsFile);
                    InputStreamReader ir = new InputStreamReader(fis);
                    BufferedReader br = new BufferedReader(ir);
                    String line;
                    try {
                        line = br.readLine();
                    } finally {
                        br.close();
                        ir.close();
                        fis.close();
                    }
                    buffer = line;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return buffer;
    }

    public void saveSite(String site) {
        SiteConfig.logSite("save : " + site);
        config.setSite(site);
        writeSetting("api_site", site);
    }

    public void writeSetting(String name, String content) {
        String fileName = this.getStorageDir() + "/" + name;
        if (Environment.getExternalStorageDirectory().canWrite()) {
            File settingsFile = new File(fileName);
            // An existing file is deleted and recreated before the text is written. Nothing is
            // written when external storage is not writable, and IO errors are only printed.
            if (settingsFile.exists()) {
                settingsFile.delete();
            }

            try {
                settingsFile.createNewFile();
                FileOutputStream out = new FileOutputStream(settingsFile);
                try {
                    byte[] buf = content.getBytes();
                    out.write(buf);
                } finally {
                    out.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

    }

    public void showSiteDialog(Context context, final SiteManager.SiteSwitchCallback callback) {
        String[] items = null;
        String content = readSetting("api_site_list");
        if (content != null) {
            items = content.split(";");
            if (items!= null && (items.length <= 0 || items[0].equals(config.getApiSiteList()[0]) == false)) {
                items = null;
            }
        }
        if (items == null) {
            String text = "";
            for (String item : config.getApiSiteList()) {
                if (text.length() > 0)
                    text = text + ";";
                text = text + item;
            }
            writeSetting("api_site_list", text);
            items = config.getApiSiteList();
        }

        final EditText input = new EditText(context);
        AlertDialog.Builder builder;
        // SDK levels above 20 use the Material light alert theme.
        if (Build.VERSION.SDK_INT > 20) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle("<" + config.getSite() + ">");
        builder.setItems(items, new SiteItemClickListener(this, items, callback));
        builder.setView(input);
        builder.setPositiveButton("Add", new AddSiteClickListener(this, input, context, callback));
        builder.setNeutralButton("Clear", new ClearSiteClickListener(this, context, callback));
        builder.setNegativeButton("Cancel", null);
        // Back and outside touches do nothing, so the dialog closes only through an entry or a
        // button.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
