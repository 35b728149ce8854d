// Stand-in for the isf framework's ConfigurationManager (no registry serves isf).
package isf.domain.gcrs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * Configuration of the report system. The reports URL (where templates and generated reports
 * live) is the system property isf.gcrs.reportsURL, else the reportsURL entry of
 * isf/domain/gcrs/ConfigurationManager.properties on the classpath, else the folder "reports" on
 * the classpath (where the web app ships its page templates), else the directory "reports" under
 * the working directory. It always ends in "/", since callers add a file name to it.
 */
public class ConfigurationManager
{
	private static final String PROPERTY = "isf.gcrs.reportsURL";
	private static final String RESOURCE = "isf/domain/gcrs/ConfigurationManager.properties";

	private static ConfigurationManager instance;

	private final String reportsURL;

	private ConfigurationManager()
	{
		String value = System.getProperty(PROPERTY);
		if (value == null)
		{
			Properties properties = new Properties();
			InputStream in = ConfigurationManager.class.getClassLoader().getResourceAsStream(RESOURCE);
			if (in != null)
			{
				try
				{
					properties.load(in);
					in.close();
				} catch (IOException e)
				{
					// the default below is used
				}
			}
			value = properties.getProperty("reportsURL");
		}
		if (value == null || value.trim().length() == 0)
		{
			URL folder = ConfigurationManager.class.getClassLoader().getResource("reports/");
			value = folder != null ? folder.toString() : new File("reports").getAbsoluteFile().toURI().toString();
		}
		value = value.trim();
		this.reportsURL = value.endsWith("/") ? value : value + "/";
	}

	public static synchronized ConfigurationManager getInstance()
	{
		if (instance == null)
			instance = new ConfigurationManager();
		return instance;
	}

	public URL getReportsURL() throws MalformedURLException
	{
		return new URL(reportsURL);
	}
}
