/*
 * Run as a standalone program, this finds work orders in AUFK whose flag column zindflagx is still
 * blank (astnr 20, user0 beginning with 201) and reports each one to an HTTP listener as a
 * fixed-width record. Each record is a four-character prefix followed by user0 and aufnr, each
 * padded or cut to 20 characters by buildStringFieldTrame, so it is 44 characters long. The record
 * is posted with interface code MANFIN03 and listener credentials taken from the
 * ocen.mantenimiento.sap properties. Every response line starting with "0" sets the row's flag to
 * 'Y' and commits, so unacknowledged rows stay blank and are selected again on the next run.
 */
package com.cydenex.ocen.man.sap;

import isf.util.PropertiesLoader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class Fin03    
{
    public static void main(String args[])
    {
    	Connection con = null;
    	String strReturnData = null;
    	ResultSet rs = null;
        try
        {
        	Properties prop = new Properties();
	        prop.putAll(PropertiesLoader.getInstance().getProperties("ocen.mantenimiento.sap"));
	        String strUser = prop.getProperty("user");
        	String strPassword = prop.getProperty("password");
        	Statement stmt = null;
            Class.forName ("oracle.jdbc.driver.OracleDriver");
            con = DriverManager.getConnection(prop.getProperty("url"),
            									strUser,
            									strPassword);
            // Auto-commit is off, so a flag update becomes durable only through the explicit
            // commit that follows an acknowledged send.
            con.setAutoCommit(false);
            stmt = con.createStatement();
            // Only rows whose flag is a single blank qualify; once a row is set to 'Y', this query
            // no longer returns it.
            String query = "select distinct user0, aufnr, zindflagx from aufk where astnr = 20 and zindflagx = ' ' and user0 like '201%'";
            System.out.println("query " + query);
            rs = stmt.executeQuery (query);
            while (rs.next ())
            {
            	String scheme = rs.getString("user0");
            	String iorder = rs.getString("aufnr");
            	// A new record is built for each row; for example, user0 "2015A" and aufnr
            	// "4000123" give the prefix, then "2015A" plus 15 spaces, then "4000123" plus 13
            	// spaces.
            	strReturnData = "ACME";
            	strReturnData += buildStringFieldTrame(scheme, 20);
            	strReturnData += buildStringFieldTrame(iorder, 20);
            	System.out.println("Trame send:" + strReturnData);
            	URL urlDTMMS = new URL(prop.getProperty("listenerUrl") +
               						 "?CodInterface=MANFIN03" +
       	                             "&User=" + prop.getProperty("fin03.listenerUser") +
       	                             "&Password=" + prop.getProperty("fin03.listenerPassword") );
       	     URLConnection urlCon = urlDTMMS.openConnection();
       	     // Output must be enabled before getOutputStream is called, and closing the output
       	     // stream before getInputStream sends the record as the request body.
       	     urlCon.setDoOutput(true);  
       	     PrintStream outStream = new PrintStream(urlCon.getOutputStream());
       	outStream.println(strReturnData);
       	outStream.close();
       	BufferedReader in = new BufferedReader(new InputStreamReader(urlCon.getInputStream()));
       	 String inputLine;
       	 while ((inputLine = in.readLine()) != null) 
       	 {     
       		System.out.println("Return:"+inputLine);
       		 // A leading "0" counts as success; any other first character only logs an error and
       		 // leaves the flag blank.
       		 if(inputLine.startsWith("0"))
       		 {
       			String sql = "UPDATE AUFK SET zindflagx = 'Y' WHERE user0 = ? and aufnr = ?";
       			PreparedStatement pstmt = con.prepareStatement(sql);
       			pstmt.setString(1, scheme);
       			pstmt.setString(2, iorder);
       			pstmt.executeUpdate();
       			pstmt.close();
       			con.commit();
       			System.out.println("Transaction ok.");
       		 }
       		 else
       		 {
       			System.out.println("Error in Transaction."); 
       		 }
       	 }
       	 	in.close();     	
            }
            
            		
        }
        catch(SQLException ex)
        {
            ex.printStackTrace();
        }
        catch(ClassNotFoundException ex)
        {
            ex.printStackTrace();
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        
        finally
        {
        	try
            {
        		if (rs != null) rs.close();
            	if (con != null) con.close();        		
        	}
        	catch(SQLException sqle)
            {
        		sqle.printStackTrace();
            }
    	}    
    }
    /**
     * Returns strInput fixed to exactly intSize characters: longer input is truncated and shorter
     * input is right-padded with spaces, so "ABC" at size 5 becomes "ABC  " and "ABCDEFG" becomes
     * "ABCDE".
     */
    private static String buildStringFieldTrame(String strInput, int intSize)
	{
		StringBuffer strBuff = new StringBuffer(20);
		int intFaltan = 0;
		
		
		if (strInput.length() > intSize)
		{
			strBuff.append(strInput.substring(0, intSize));
		}
		else
		{
			strBuff.append(strInput);
			intFaltan = intSize - strInput.length(); 
			for(int liCont=0; liCont<intFaltan; liCont++)
			{
				strBuff.append(" ");
			}
		}
		
		return strBuff.toString();
	}
	
}
