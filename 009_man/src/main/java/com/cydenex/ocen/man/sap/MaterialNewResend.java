/*
 * Sends each article row marked NEW in PEMS_ARTICLE_BACK, together with its description, unit and
 * store names, to the listener URL under interface code CCZMAN001A as one fixed-width frame per
 * row. buildStringFieldTrame pads or cuts every field to a set width, so the frame length is fixed
 * for a given PARAMETER length. After a 200 reply whose first line starts with "0", or that has no
 * lines at all, the row is set to OLD and committed; otherwise it stays NEW for a later run.
 * Connection details and the listener URL come from the "ocen.mantenimiento.sap" node through
 * Properties_helper.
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

public class MaterialNewResend {
	public static void main (String[] strArgs){
		Connection con = null;
		String strTrame = "";
		try{
			Statement stmt = null;
			PreparedStatement updateSt = null;
		    // If the driver fails to load, control goes to the outer catch before any connection
		    // is made, and nothing is sent.
		    Class.forName("oracle.jdbc.driver.OracleDriver");
			con = DriverManager.getConnection(
				Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.url"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.user"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "spms.password"));	
			// Autocommit is off, so each status change is committed explicitly right after its own
			// successful reply.
			con.setAutoCommit(false);
			ResultSet rs = null;
			// Because these are inner joins, a NEW row with no matching article, unit or store is
			// never selected or sent.
			String sql = "SELECT A.PARAMETER, "+
						 " A.CODE_ARTICLE, B.DESCRIPTION, B.DESCRIPTION_LONG, B.UNIT_MEASURE, C.DESCRIPTION as DES_UNIT, "+
						 "B.TECHNICAL_SPECIFICATIONS, A.CODE_STORE, D.DESCRIPTION as DES_STORE "+
						 "FROM PEMS_ARTICLE_BACK A, ARTICLES B, UNITS C, STORES D "+
						 "WHERE A.CODE_ARTICLE = B.CODE_ARTICLE AND "+
						 "B.UNIT_MEASURE = C.CODE_UNIT AND "+
						 "A.CODE_STORE = D.CODE_STORE AND "+
						 "A.STATUS = 'NEW'";
			stmt = con.createStatement();
			rs = stmt.executeQuery(sql);
			System.out.println("Select Statement:" + sql);
			while(rs.next()){
				String strParameter  = rs.getString("PARAMETER");
				String strSparePart  = rs.getString("CODE_ARTICLE");
				// Padded to 20 for the frame; the update later trims it back so it matches
				// CODE_ARTICLE.
				strSparePart = buildStringFieldTrame(strSparePart,20);
				String strDesArticle = buildStringFieldTrame(rs.getString("DESCRIPTION"),100);
				// Line breaks are replaced after padding, which keeps the width unchanged; a null
				// DESCRIPTION, DESCRIPTION_LONG, UNIT_MEASURE or DES_UNIT throws in
				// buildStringFieldTrame and ends the whole run through the outer catch.
				strDesArticle = strDesArticle.replace('\n', ' ');
				strDesArticle = strDesArticle.replace('\r', ' ');
				String strDesLargaArt = buildStringFieldTrame(rs.getString("DESCRIPTION_LONG"), 100);	
				strDesLargaArt = strDesLargaArt.replace('\n', ' ');
				strDesLargaArt = strDesLargaArt.replace('\r', ' ');				
				String strUnit = buildStringFieldTrame(rs.getString("UNIT_MEASURE"),3);
				String strDesUnit = buildStringFieldTrame(rs.getString("DES_UNIT"),50);
				String strComments;
				// Handled apart from the helper because the column may be null: null becomes 300
				// spaces, and longer text is cut to 300 characters.
				if (rs.getString("TECHNICAL_SPECIFICATIONS") != null){
					if(rs.getString("TECHNICAL_SPECIFICATIONS").length() > 300){
						strComments= rs.getString("TECHNICAL_SPECIFICATIONS").substring(0,300);
					}
					else
						strComments = buildStringFieldTrame(rs.getString("TECHNICAL_SPECIFICATIONS"),300);
					
					strComments = strComments.replace('\n',' ');
					strComments = strComments.replace('\r', ' ');
				}
				else{
					strComments = buildStringFieldTrame("",300);
				}
				System.out.println("Observaciones:" + strComments + "-");
				String strStore = buildStringFieldTrame(rs.getString("CODE_STORE"),7);
				System.out.println("Cod Almacén:" + strStore);
				String strDesStore;
				// A null or blank store description is sent as "N/A" padded to 50 characters.
				if( (rs.getString("DES_STORE") == null) || (rs.getString("DES_STORE").trim().length() <= 0) )
					strDesStore = buildStringFieldTrame("N/A",50);
				else
					strDesStore = buildStringFieldTrame(rs.getString("DES_STORE"),50);
				
				System.out.println("Des Almacen:" + strDesStore);
				// Fixed-width frame for the article interface
				strTrame = strParameter+
						   "01" + 
						   strSparePart + 
						   strDesArticle + 
						   strDesLargaArt + 
						   strUnit +
						   strDesUnit + 
						   "1" + 
						   strComments +
						   strStore +
						   strDesStore + 
						   buildStringFieldTrame("N/A", 30) + 
						   "0000000" +
						   "0000000"; 
				System.out.println("Data:" + strTrame + "-");
				// Width check: 2+20+100+100+3+50+1+300+7+50+30+7+7 = 677 characters after
				// PARAMETER, so a one-character PARAMETER gives 678.
				System.out.println("TAMAÑO:" + strTrame.length() + "-");
				// Each row has its own try, so a network failure is logged, the row stays NEW and
				// the loop moves on to the next row.
				try{
				    URL urlDTMMS = new URL(Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "listenerUrl") + "?CodInterface=CCZMAN001A&User=USER_PLACEHOLDER&Password=PASSWORD_PLACEHOLDER");
					HttpURLConnection urlCon =(HttpURLConnection)urlDTMMS.openConnection();
					urlCon.setRequestMethod("POST");
					urlCon.setDoOutput(true);
					urlCon.setDoInput(true);
					urlCon.setUseCaches(false);
					urlCon.setAllowUserInteraction(false);
					
					PrintStream outStream = new PrintStream(urlCon.getOutputStream());
					outStream.println(strTrame);
					outStream.flush();
					outStream.close();
					// getResponseCode sends the request and reads the status; any status other
					// than 200 skips both reading the body and the update.
					int rc=  urlCon.getResponseCode();
					System.out.println("Repuesta:" + rc + " DES:" + urlCon.getResponseMessage());
					if(rc == 200){
						BufferedReader in = new BufferedReader(
										new InputStreamReader(urlCon.getInputStream()));
					
						List lineas = new Vector();
						String linea;
						while((linea = in.readLine()) != null){
							lineas.add(linea);
							System.out.println("Añadiendo linea:" + lineas.get(lineas.size() -1 ));
						}
						System.out.println("Return:" + (lineas.isEmpty() ? null : lineas.get(0)));
						// A first line that does not start with 0 counts as an error and leaves the
						// row NEW.
						if( !(lineas.isEmpty()) && (lineas.get(0) != null) && !(lineas.get(0).toString().startsWith("0"))){
							System.out.println("Error in Transaction.");
						}
						else{
							// Reached both when the first line starts with "0" and when the body
							// is empty; the STATUS = 'NEW' condition leaves a row that is already
							// OLD untouched.
							sql = "UPDATE PEMS_ARTICLE_BACK SET STATUS = 'OLD' WHERE ";
							sql = sql + "CODE_ARTICLE = ? and CODE_STORE = ?" + " and STATUS = 'NEW' ";
							System.out.println("SQL Update:" + sql);
							updateSt = con.prepareStatement(sql);
							// Trimming removes the padding added for the frame so the values match
							// the stored keys.
							updateSt.setString(1, strSparePart.trim());
							updateSt.setString(2, strStore.trim());
							updateSt.executeUpdate();
							con.commit();
							System.out.println("End SQL Update:" + sql);
						}
						in.close();
						
					
					}
				}
				catch(IOException e){
					e.printStackTrace();
					System.out.println("Error calling SPMS server.");
				}
			}
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally
		{
			try {
				if (con != null) {
					con.close();
				}
			}
			catch (SQLException ex)
			{
				ex.printStackTrace();
			}
		}
			 		
	}

	// Pads the input with spaces, or cuts it, to exactly intSize characters
	private static String buildStringFieldTrame(String strInput, int intSize){
		// Same padding as in MaterialMovement with the test reversed; for example, ("N/A", 30)
		// gives "N/A" followed by 27 spaces, and a null input throws NullPointerException.
		StringBuffer strBuff = new StringBuffer(30);
		int intFaltan = 0;
		if(strInput.length() > intSize){
			strBuff.append(strInput.substring(0, intSize));
		}
		else{
			strBuff.append(strInput);
			intFaltan = intSize - strInput.length();
			for (int liCont = 0; liCont < intFaltan; liCont++){
				strBuff.append(" ");
			}
		}
		return strBuff.toString();
	}

}
