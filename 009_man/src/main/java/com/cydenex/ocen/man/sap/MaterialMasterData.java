/*
 * Loads the "ocen.mantenimiento.sap" properties, connects to the database and selects materials
 * changed today or yesterday, joined with their description, unit, material group text and storage
 * location. Each row becomes one fixed-width trame, posted to the listener servlet, whose reply is
 * only printed as accepted or rejected. Nothing is written back, so a second run within the same
 * window sends the same materials again. Any exception, including a failed send, ends the run and
 * the connection is closed.
 */
package com.cydenex.ocen.man.sap;

import isf.util.PropertiesLoader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/****************************************************************************
 * Class 		: MaterialMasterData
 * Description	: Sends the materials changed in the last days (SAP master
 *					data) to the interface servlet, one trame per material
 *					and storage location.
 ****************************************************************************/

public class MaterialMasterData {

	public static void main(String[] strArgs) {
		String 	strTrame = "";
		Connection con = null;
    	try {
			Properties prop = new Properties();
			prop.putAll(PropertiesLoader.getInstance().getProperties("ocen.mantenimiento.sap"));
			String strUser = prop.getProperty("user");
			String strPassword = prop.getProperty("password");
			System.out.println("User:" + strUser);
    		Statement stmt = null;
		// Load the database driver
		Class.forName("oracle.jdbc.driver.OracleDriver");
		// The connection is only read from, so no commit is needed.
		con = DriverManager.getConnection(prop.getProperty("url"),strUser,strPassword);
		ResultSet rs = null;
		// laeda is a yyyymmdd string; a run on day D includes laeda D-1 (difference 1) but not D-2
		// (difference 2). distinct drops duplicate rows produced by the joins.
		String    sql = 	"select distinct a.matnr,a.maktx,e.wgbez,b.lvorm,b.matkl,b.meins,b.laeda,c.msehl,d.werks,d.lgort " +
							"from t023t e, makt a,mara b, T006a c, mard d " +
							"where a.matnr = b.matnr and b.meins = upper(c.mseht) and a.matnr = d.matnr and b.matkl = e.matkl  and b.laeda <> '00000000' and trunc(sysdate) - to_date(b.laeda,'yyyymmdd') < 2 ";
		String SparePart = "";
		String SpareDesc = "";
		String SubfamilyCode = "";
		String SubfamilyDesc = "";
		String UOMCode = "";
		String UOMDesc = "";
		String Store = "";
		String DelFlag = "";
		String strHeader = "";
		stmt = con.createStatement();
		rs = stmt.executeQuery(sql);
		System.out.println("1st Select Statement:"+sql);
		while(rs.next())
		{
			SparePart = "";
			// Only the last 6 characters of the material code are sent.
			String strCodRpto = rs.getString("matnr");
			if (strCodRpto.length() > 6)
			{
				strCodRpto = strCodRpto.substring(strCodRpto.length() - 6, strCodRpto.length());
			}
			SparePart = buildStringFieldTrame(strCodRpto, 18);
			SpareDesc = buildStringFieldTrame(rs.getString("maktx"), 40);
			SubfamilyCode = buildStringFieldTrame(rs.getString("matkl"), 9);
			SubfamilyDesc = buildStringFieldTrame(rs.getString("wgbez"), 60);
			UOMCode = buildStringFieldTrame(rs.getString("meins"), 3);
			UOMDesc = buildStringFieldTrame(rs.getString("msehl"), 30);
			// The werks and lgort values are joined before fitting; "1000" plus "0001" gives
			// "10000001".
			Store = buildStringFieldTrame(rs.getString("werks") + rs.getString("lgort"), 8);
			// lvorm must be non-null, and the test is exact: only "X" gives BKPLC, so any other
			// value, including blank, gives AKPLC.
			DelFlag = rs.getString("lvorm");
			// Materials flagged for deletion get the BKPLC header.
			if (DelFlag.equals("X"))
			{
				strHeader = "BKPLC";
			} else
			{
				strHeader = "AKPLC";
			}

			// The trame is 5 + 18 + 40 + 9 + 60 + 3 + 30 + 8 = 173 characters.
			strTrame = strHeader + SparePart + SpareDesc + SubfamilyCode + SubfamilyDesc + UOMCode + UOMDesc + Store;
			System.out.println("Data:"+strTrame);

			//Calling the servlet for this material.
				URL			 urlDTMMS = new URL(prop.getProperty("listenerUrl") + "?CodInterface=MANSAP11&User=" + prop.getProperty("listenerUser") + "&Password=" + prop.getProperty("listenerPassword"));
				HttpURLConnection urlCon = (HttpURLConnection) urlDTMMS.openConnection();
				// No method is set; HttpURLConnection sends the request as POST once output is
				// enabled and the output stream is used.
				urlCon.setDoOutput(true);
				PrintStream	 outStream = new PrintStream(urlCon.getOutputStream());
				outStream.println(strTrame);
				outStream.close();

				// The reply stream is opened before the status is read; for a status of 400 or
				// more getInputStream throws IOException, which ends the whole run at the generic
				// catch.
				BufferedReader in = new BufferedReader(new InputStreamReader(urlCon.getInputStream()));
				String inputLine = "";
				int rc = urlCon.getResponseCode();
				System.out.println("Repuesta:" + rc + " DES:" + urlCon.getResponseMessage());
				if (rc == 200)
				{
				    //rc 200 - OK
					List   lineas = new Vector();
					while((inputLine = in.readLine()) != null)
					{
						lineas.add(inputLine);
						System.out.println("A\u00f1adiendo linea:" + lineas.get(lineas.size() - 1));
					}
					System.out.println("Return:" + (lineas.isEmpty() ? null : lineas.get(0)));
					// A reply that is empty or begins with "0" counts as accepted; either way the
					// outcome is only printed.
					if (!lineas.isEmpty() && lineas.get(0) != null
							&& !lineas.get(0).toString().startsWith("0"))
					{
						System.out.println("Error in Transaction.");
					} else
					{
						System.out.println("Transaction OK.");
					}
					in.close();
				}
			
			}

    	}
		catch(SQLException ex)
		{
            ex.printStackTrace();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				if (con != null)
					con.close();
			}
			catch(SQLException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Pads with blanks to intSize or cuts to it; description fields of 40 and 60 exceed the
	 * initial capacity of 30, so the buffer grows as needed.
	 */
	private static String buildStringFieldTrame(String strInput, int intSize){
		StringBuffer strBuff = new StringBuffer(30);
    	int intFaltan = 0;
		// validamos que el String que vamos a completar quepa en el campo a llenar
    	if(strInput.length() <= intSize)
    	{
    		strBuff.append(strInput);    		
        	intFaltan = intSize - strInput.length();        	
        	for(int liCont = 0;liCont < intFaltan;liCont++)
        	{
        		strBuff.append(" ");
        	}
    	}
    	else
    	{
    		strBuff.append(strInput.substring(0, intSize));
    	}
    	return strBuff.toString(); 
	}
}
