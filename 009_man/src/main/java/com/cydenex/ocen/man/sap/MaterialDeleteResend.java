/*
 * Reads each PEMS_ARTSTATUS_BACK row whose status is NEW, builds a fixed-width trame from its
 * article code and status, and posts it to the listener servlet configured in the
 * "ocen.mantenimiento.sap" node. When the servlet answers HTTP 200 and its first reply line is
 * missing or starts with "0", the article's NEW rows are set to OLD and committed at once;
 * otherwise they stay NEW and a later run selects them again. A send failure for one row does not
 * stop the rows after it.
 */
package com.cydenex.ocen.man.sap;

import com.cydenex.ocen.util.Properties_helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

/****************************************************************************
 * Class 		: MaterialDeleteResend
 * Description	: Resends the pending article status changes
 *	 				(PEMS_ARTSTATUS_BACK rows with status NEW) to the SPMS
 *	 				interface servlet.
 * @see 		: com.cydenex.ocen.man.sap.IssuesAndDevolutionResend
 ****************************************************************************/

public class MaterialDeleteResend {

	public static void main(String[] strArgs) {
		String 	strTrame = "";
		Connection con = null;
    	try {
    		Statement stmt = null;
    		PreparedStatement updateSt = null;
		// Load the database driver
		Class.forName("oracle.jdbc.driver.OracleDriver");
		con = DriverManager.getConnection(Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.url"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.user"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.password"));
		// With auto-commit off, the status update becomes permanent only through the commit that
		// follows each accepted send.
		con.setAutoCommit(false);
		ResultSet rs = null;
		String    sql = "SELECT CODE_ARTICLE, ART_STATUS " +
							"FROM PEMS_ARTSTATUS_BACK " +
							"WHERE STATUS = 'NEW'";
		stmt = con.createStatement();
		rs = stmt.executeQuery(sql);
		System.out.println("Select Statement:"+sql);

		while(rs.next())
		{
			// Trame: parameter 01, article code and article status.
			String strParameter = "01";
			// The trame is 2 + 20 + 2 = 24 characters; article "AB12" with status "D" gives
			// "01AB12" followed by 16 blanks, then "D" and one blank.
			String strSparePart = buildStringFieldTrame(rs.getString("CODE_ARTICLE"), 20);
			String strStatus = buildStringFieldTrame(rs.getString("ART_STATUS"), 2);
			strTrame = strParameter + strSparePart + strStatus;
			System.out.println("Data:"+strTrame);
    	
			try {
				// A new URL and connection are built for every row, and the interface code and
				// listener credentials travel as query parameters.
				URL			 urlDTMMS = new URL(Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "listenerUrl") + "?CodInterface=CCZMAN0002&User=" + Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.listenerUser") + "&Password=" + Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.listenerPassword"));
				HttpURLConnection urlCon = (HttpURLConnection) urlDTMMS.openConnection();
				urlCon.setRequestMethod("POST");
				urlCon.setDoOutput(true);
				urlCon.setDoInput(true);
				urlCon.setUseCaches(false);
				urlCon.setAllowUserInteraction(false);
				PrintStream	 outStream = new PrintStream(urlCon.getOutputStream());
				// println adds a line separator after the trame in the request body.
				outStream.println(strTrame);
				//The flush method is called to process the stream.
				outStream.flush();
				outStream.close();

				int rc = urlCon.getResponseCode();
				System.out.println("Repuesta:" + rc + " DES:" + urlCon.getResponseMessage());
				// Any other status skips both the reply read and the update, so the row stays NEW.
				if (rc == 200)
				{
				    //rc 200 - OK
					BufferedReader in = new BufferedReader(new InputStreamReader(urlCon.getInputStream()));
					List   lineas = new Vector();
					String linea;
					while((linea = in.readLine()) != null)
					{
						lineas.add(linea);
						System.out.println("A\u00f1adiendo linea:" + lineas.get(lineas.size() - 1));
					}
					System.out.println("Return:" + (lineas.isEmpty() ? null : lineas.get(0)));
					// An empty reply or a first line starting with "0" counts as accepted; any
					// other first line only prints an error.
					if (!lineas.isEmpty() && lineas.get(0) != null
							&& !lineas.get(0).toString().startsWith("0"))
					{
						System.out.println("Error in Transaction.");
					}
					else
					{
		            	sql = "UPDATE PEMS_ARTSTATUS_BACK " +
						      "SET STATUS = 'OLD' " +
						      "WHERE CODE_ARTICLE=? and STATUS = 'NEW' ";
						System.out.println("SQL Update:" + sql);
						// The trimmed code drops the padding added by buildStringFieldTrame, and
						// the update marks every NEW row of that article in one statement.
						updateSt = con.prepareStatement(sql);
						updateSt.setString(1, strSparePart.trim());
						updateSt.executeUpdate();
						con.commit();
						System.out.println("End SQL Update:" + sql);
					}
					in.close();
				}
			}
			catch (IOException e) {
				e.printStackTrace();
				System.out.println("Error calling SPMS server.");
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
	 * Right-pads strInput with blanks to intSize or cuts it to intSize; ("AB", 5) gives "AB   "
	 * and ("ABCDEFG", 5) gives "ABCDE". strInput must be non-null.
	 */
	private static String buildStringFieldTrame(String strInput, int intSize){
		// The capacity of 30 is only an initial size; the buffer grows when intSize is larger.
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
