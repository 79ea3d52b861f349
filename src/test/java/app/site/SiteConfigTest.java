/*
 * Saves two API sites through AppConfig. A listed site is stored as its index and maps to its API
 * host, which buildBaseUrl turns to https, while getBaseUrl gives the web host. A custom address
 * gets index -1 and is used as-is for the API. Its web base falls back to the default site, and
 * the address is persisted under api_site.
 */
package app.site;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;

/** The API-site setting: listed sites by index, custom sites verbatim. */
@RunWith(RobolectricTestRunner.class)
public class SiteConfigTest {
    @Test
    public void listedSitesGoByIndexAndCustomSitesStayVerbatim() {
        AppConfig config = AppConfig.getInstance();
        config.saveSite("http://dev.site.example");
        assertEquals(1, config.config.siteIndex);
        assertEquals("http://dev-api.site.example", config.config.getSite());
        assertEquals("https://dev-api.site.example", config.buildBaseUrl());
        assertEquals("https://dev.site.example", config.getBaseUrl());

        config.saveSite("http://127.0.0.1:4321");
        assertEquals(-1, config.config.siteIndex);
        assertEquals("http://127.0.0.1:4321", config.buildBaseUrl());
        assertEquals("https://site.example", config.getBaseUrl());
        assertEquals("http://127.0.0.1:4321", config.readSetting("api_site"));
    }
}
