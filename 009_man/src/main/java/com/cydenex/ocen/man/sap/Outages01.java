/*
 * Receives a fixed-width outage request in the "trame" request parameter, cuts it into fields at a
 * running offset, and records it in an Oracle database as an application row, an installation row
 * and a tracking row. POST is forwarded to GET, so both share one path. The next outage number and
 * financial year are read from ET_PARAMETERS under a row lock, bound into all three inserts, and
 * written back by two updates before a single commit. The reply body starts with "0" on success,
 * followed by the outage number, or with "1" followed by an error text.
 */
package com.cydenex.ocen.man.sap;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Outages01 extends HttpServlet 
{
	public void init(ServletConfig config) throws ServletException
	{
		super.init(config);

		Log.getInstance().trace("START Outages01 Servlet");

	}
	public void destroy()
	{
		Log.getInstance().trace("END of Outages01 Servlet");
	}
	public void doPost(HttpServletRequest req,
	HttpServletResponse resp)
	throws ServletException,
	IOException
	{
		Log.getInstance().trace("INPUT STF POST--");
		doGet(req, resp);
	}

	/**
	 * Every branch writes one status text to the response stream, then flushes and closes it; the
	 * body is that text alone even though the content type is text/html.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		response.setContentType("text/html");
		String strInputData = "";
		String strReturnData = "0";
		Connection con=null;
		Statement stmt = null;
		ServletOutputStream op  = response.getOutputStream();
		
		
		//Trame Size
		int iDetailTrameSize = 6451;
		String strReturnTrame = "0";
		
		
		// Start of the next unread field; each parse step below reads from it and then advances
		// it.
		int iOffSet = 0;
		Enumeration params  = request.getParameterNames();
	    String strNombreParam = "";

		// Only traces the incoming parameters and has no effect on the reply.
		while (params.hasMoreElements()) 
		{
			strNombreParam = (String) params.nextElement();
			Log.getInstance().trace("Parámetro:"+strNombreParam);
			Log.getInstance().trace("Valor:"+request.getParameter(strNombreParam));
		}

		strInputData = (String) request.getParameter( "trame") ;
		if (strInputData==null)
		{
			strInputData = (String) request.getParameter( "trame") ;
		}
		if (strInputData!=null)
		{
			Log.getInstance().trace("Input Trame>"+strInputData);
			Log.getInstance().trace("Length>"+strInputData.length());
			// The widths consumed below add up to exactly 6451
			// (12+1+8+3+9+19+19+50+16+50+11+4+157+19+19+2000+2000+4+50+2000), so once the length
			// matches, no substring can run past the end; any other length gets a "1" reply before
			// parsing starts.
			if (strInputData.length()!=iDetailTrameSize)
			{
				Log.getInstance().trace("Input trame length:"+strInputData.length());
				Log.getInstance().trace("Expected length:"+iDetailTrameSize);
				strReturnTrame="1Trame size is not correct";
				op.print(strReturnTrame);
				op.flush();
				op.close();
				return;
			}

			// The parse order below differs from this declaration order: CreatedBy, for example,
			// is read straight after ApplicantName.
			String strWorkOrderNo="";		//len   12
			String strAction="";			//len   1
			String strOutageNo="";			//len   8
			String strOutageRequired="";	//len   3
			String strInstallation="";	//len   9
			String strPlannedStartDate="";		//len   19
			String strPlannedEndDate="";		//len   19
			String strApplicantName="";		//len   50
			String strAgent="";				//len   50
			String strEmergencyTime="";				//len   11
			String strWorkDecription="";	//len   157
			String strIsoPoints="";			//len   2000
			String strSwitchSchedule="";	//len   2000
			String strCreatedBy="";	//len  16
			String strInitPlanOutExeDate="";	//len  19
			String strEndPlanOutExecDate="";	//len  19
			String strGraphicUpdateFlag="";	//len  1
			String strOutageCourseCode="";	//len  4
			String strInstalationDesc="";	//len  50


			// Each field is cut at the current offset and trimmed, so padding spaces are dropped
			// and an all-blank slot becomes the empty string.
			strWorkOrderNo=strInputData.substring(0, 12).trim();	
			Log.getInstance().trace("WorkOrder Number>"+strWorkOrderNo);
			iOffSet+=12;
		
		
			strAction=strInputData.substring( iOffSet, iOffSet + 1).trim();
			Log.getInstance().trace("Action #>"+strAction);
			iOffSet+=1;


			strOutageNo=strInputData.substring( iOffSet, iOffSet + 8).trim();
			Log.getInstance().trace("Outage Number>"+strOutageNo);
			iOffSet+=8;

			strOutageRequired=strInputData.substring( iOffSet, iOffSet + 3).trim();
			Log.getInstance().trace("Outage Required>"+strOutageRequired);
			iOffSet+=3;
			
			
			strInstallation=strInputData.substring( iOffSet, iOffSet + 9).trim();
			Log.getInstance().trace("Installation>"+strInstallation);
			iOffSet+=9;

			strPlannedStartDate=strInputData.substring( iOffSet, iOffSet + 19).trim();
			Log.getInstance().trace("Planned StartDate>"+strPlannedStartDate);
			iOffSet+=19;
			
			strPlannedEndDate=strInputData.substring( iOffSet, iOffSet + 19).trim();
			Log.getInstance().trace("Planned End Date>"+strPlannedEndDate);
			iOffSet+=19;

			strApplicantName=strInputData.substring( iOffSet, iOffSet + 50).trim();
			Log.getInstance().trace("Supervisor code>"+strApplicantName);
			iOffSet+=50;
			
			
			strCreatedBy=strInputData.substring( iOffSet, iOffSet + 16).trim();
			Log.getInstance().trace("Created By>"+strCreatedBy);
			iOffSet+=16;
			
			
			strAgent=strInputData.substring( iOffSet, iOffSet + 50).trim();
			Log.getInstance().trace("Supervisor code>"+strAgent);
			iOffSet+=50;

			strEmergencyTime=strInputData.substring( iOffSet, iOffSet + 11).trim();
			Log.getInstance().trace("Emergency Replacement Time>"+strEmergencyTime);
			iOffSet+=11;

			
			strGraphicUpdateFlag=strInputData.substring( iOffSet, iOffSet + 1).trim();
			Log.getInstance().trace("Graphical Update Flag>"+strGraphicUpdateFlag);
			iOffSet+=4;

			strWorkDecription=strInputData.substring( iOffSet, iOffSet + 157).trim();
			Log.getInstance().trace("Work DeScription>"+strWorkDecription);
			iOffSet+=157;
			
			strInitPlanOutExeDate=strInputData.substring( iOffSet, iOffSet + 19).trim();
			Log.getInstance().trace("Intial Planned Outage Execution Date>"+strInitPlanOutExeDate);
			iOffSet+=19;
			
			strEndPlanOutExecDate=strInputData.substring( iOffSet, iOffSet + 19).trim();
			Log.getInstance().trace("End Planned Outage Execution Date>>"+strEndPlanOutExecDate);
			iOffSet+=19;

			strIsoPoints=strInputData.substring( iOffSet, iOffSet + 2000).trim();
			Log.getInstance().trace("Isolation Points>"+strIsoPoints);
			iOffSet+=2000;
			
			strSwitchSchedule=strInputData.substring( iOffSet, iOffSet + 2000).trim();
			Log.getInstance().trace("Switching Schedule>"+strSwitchSchedule);
			iOffSet+=2000;

			strOutageCourseCode=strInputData.substring( iOffSet, iOffSet + 4).trim();
			Log.getInstance().trace("Outage Course Code>"+strOutageCourseCode);
			iOffSet+=4;

			strInstalationDesc=strInputData.substring( iOffSet, iOffSet + 50).trim();
			iOffSet+=50;
			Log.getInstance().trace("Desc Instalacion>"+strInstalationDesc);

			strSwitchSchedule=strInputData.substring( iOffSet, iOffSet + 2000).trim();
			iOffSet+=2000;
			Log.getInstance().trace("Switching Program>"+strSwitchSchedule);
			// Obtenemos el mes 
			String	Month1 =  strPlannedStartDate.substring(3,5);
			// Characters 3 and 4 of the trimmed start date are the MM part of the DD/MM/YYYY
			// HH24:MI:SS layout that the insert parses; a start date shorter than five characters
			// throws here, outside any try, so the exception leaves doGet with no reply written.
			Log.getInstance().trace("Month str:"+Month1);
			int Month = 0; 
			try{		
				// When the two characters are not digits, the trace is printed and Month stays 0,
				// which is later bound as the text "0".
				Month = Integer.parseInt(Month1);
			} catch (Exception ex){
				ex.printStackTrace();
			} // fin del catch
			Log.getInstance().trace("Month int:"+Month);

			// FIN de obtener el mes.

			strAgent.trim();

			
			
			try
			{	
				Log.getInstance().trace("1st Select Statement");
				Class.forName("oracle.jdbc.driver.OracleDriver");
			   // Connection settings come from the ocen.mantenimiento.sap node; with autocommit
			   // off, the inserts and updates below take effect only together at the commit.
			   con= DriverManager.getConnection(Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "etims.url"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "etims.user"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "etims.password"));
				con.setAutoCommit(false);
				
				
				ResultSet rs = null;
				ResultSet rs2 = null;
				PreparedStatement pstmt = null;

				// FOR UPDATE locks the 2000 and 3000 rows until commit or rollback, so a
				// concurrent request waits rather than reading the same counter; both values come
				// back plus one, e.g. a stored 41 yields Outage_Number "42", and Financial_Year is
				// likewise the stored 3000 value plus one.
				String sql4 =("select (PARAM_VALUE + 1) as PARAM_VALUE, PARAM_CODE from ET_PARAMETERS WHERE PARAM_CODE IN (2000, 3000) FOR UPDATE");
				stmt = con.createStatement();  
				rs = stmt.executeQuery(sql4);
				String Outage_Number = "";
				String Param_Code = "";
				String Financial_Year = "";
				String sSectionCode = "0";
				
				//CAPTURAR LOS SIGUIENTES PARAMETROS:
				//2000: Outage Number,
				//3000: Financial Year
				
				while(rs.next())
				{
					// Codes are compared as strings; if either row is missing, its variable stays
					// empty and is bound as an empty string.
					Param_Code = rs.getString("PARAM_CODE");
					if (Param_Code.equals("2000"))
						Outage_Number = rs.getString("PARAM_VALUE");
					else if (Param_Code.equals("3000"))
						Financial_Year = rs.getString("PARAM_VALUE");
				}

				Log.getInstance().trace("Param Value="+Outage_Number);
				Log.getInstance().trace("Financial Year="+Financial_Year);

				stmt = con.createStatement();  
				Log.getInstance().trace("2nd Select Statement");

				//CAPTURAR EL CODIGO DE LA SECCION DEL USUARIO
				
				String sql5 =("select section_code from ET_USERS WHERE staff_num = ?");
				// Looks up the creator's section by staff number; when no user matches,
				// sSectionCode keeps its default "0".
				pstmt = con.prepareStatement(sql5);
				pstmt.setString(1, strCreatedBy);
				rs2 = pstmt.executeQuery();

				if(rs2.next())
				{
					sSectionCode = rs2.getString("section_code");
					Log.getInstance().trace("Section code="+sSectionCode);
				}
	            
	            // INSTERT STATEMENT SOBRE LA TABLA "ET_APPLICATIONS"
				String sql = "insert into ET_APPLICATIONS values (?,'1',"+
						                          	  "?"+
				                                      ",to_date(?,'DD/MM/YYYY HH24:MI:SS')"+
				                                      ",to_date(?,'DD/MM/YYYY HH24:MI:SS')"+
				                                      ",null,null,?,"+
				                                      "'30',?,?,?"+
	                                                  ",SYSDATE,"+
				                                      "?,null,?,"+
				                                      "'15','10',null,null,null,null,"+
				                                      "null,null,null,null,null,null,null,"+
				                                      "?,'0','1',"+
				                                      "null,null,null,null,null,null,"+
				                                      "null,null,'dtmms',?,null,"+
				                                      "null,null,null,null,null,null,"+
				                                      "null,0,?)";
				// The thirteen placeholders are bound in order; the date texts are converted by
				// to_date, so they must follow DD/MM/YYYY HH24:MI:SS or the insert fails with a
				// SQLException and the reply becomes the database error.
				pstmt = con.prepareStatement(sql);
				pstmt.setString(1, Outage_Number);
				pstmt.setString(2, Financial_Year);
				pstmt.setString(3, strPlannedStartDate);
				pstmt.setString(4, strPlannedEndDate);
				pstmt.setString(5, strInstallation);
				pstmt.setString(6, strIsoPoints);
				pstmt.setString(7, sSectionCode);
				pstmt.setString(8, strWorkDecription);
				pstmt.setString(9, strCreatedBy);
				pstmt.setString(10, strSwitchSchedule);
				pstmt.setString(11, String.valueOf(Month));
				pstmt.setString(12, strCreatedBy);
				pstmt.setString(13, strWorkOrderNo);
				Log.getInstance().trace("1st insert statement>"+sql);
				pstmt.executeQuery();
				Log.getInstance().trace("AFTER 1st insert statement>");
				 
				
				// Ties the same outage number and financial year to the installation code and its
				// description.
				String sql1 = "insert into ET_INCIDENCES_INSTALLATIONS values (?,'1',"+
						                                      	  "?"+
								                                      ",?"+
								                                      ",?"+
								                                      ",'0','','30')";
				                                      
				pstmt = con.prepareStatement(sql1);
				pstmt.setString(1, Outage_Number);
				pstmt.setString(2, Financial_Year);
				pstmt.setString(3, strInstallation);
				pstmt.setString(4, strInstalationDesc);
				Log.getInstance().trace("2nd insert statement>"+sql1);
				pstmt.executeQuery();
				Log.getInstance().trace("AFTER 2nd insert statement>");
				
				// The tracking row binds the creator's staff number into two columns.
				String sql2 = "insert into ET_TRACK values (?,'10',?,'1',"+
				" sysdate,'15',?,"+
				" sysdate,15,?,'REQUESTED')";

				pstmt = con.prepareStatement(sql2);
				pstmt.setString(1, Outage_Number);
				pstmt.setString(2, Financial_Year);
				pstmt.setString(3, strCreatedBy);
				pstmt.setString(4, strCreatedBy);
				Log.getInstance().trace("3rd insert statement>"+sql2);
				pstmt.executeQuery();

				
				// On success the reply is "0" + "0" + Outage_Number, e.g. "0042" for outage 42;
				// every catch below replaces it with a "1" message.
				strReturnData = strReturnData + strReturnData + Outage_Number;
				

				//ACTUALIZAR TABLA DE PARAMETROS
				sql = "UPDATE ET_PARAMETERS SET PARAM_VALUE = ? WHERE PARAM_CODE = '6000'";
				// Parameter 6000 receives the financial year read above, which is the stored 3000
				// value plus one.
				pstmt = con.prepareStatement(sql);
				pstmt.setString(1, Financial_Year);
				Log.getInstance().trace("1st update statement"+sql);
				pstmt.executeUpdate();
	            

				// Raises the stored counter by one so that it now equals the Outage_Number used in
				// the inserts; it runs while the row lock from the first select is still held.
				sql = "UPDATE ET_PARAMETERS SET PARAM_VALUE = PARAM_VALUE + 1 WHERE PARAM_CODE = '2000'";
				stmt = con.createStatement();  
				Log.getInstance().trace("2nd updatet statement"+sql);
				stmt.executeUpdate(sql);

				// One commit covers all three inserts and both updates; an exception before this
				// point leaves them uncommitted for the rollback below.
				con.commit();
				} 
				catch (SQLException ex )
				{
					// Stack traces go to standard error, and the client receives only the fixed
					// "1" message.
					ex.printStackTrace();
					strReturnData = "1Internal database error.";
				}
				catch (ClassNotFoundException ex)
				{
					ex.printStackTrace();
					strReturnData = "1Error registering oracle driver.";
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					// Any other exception, such as a runtime error from a bind, is reported with
					// its own message after the "1" prefix.
					strReturnData = "1" + ex.getMessage();	
				}
				finally
				{
					// Discards whatever was not committed
					try
					{
						if (con != null)
							con.rollback();
					}
					catch(SQLException ex)
					{
						ex.printStackTrace();
					}
					finally
					{
						try
						{
							// Close is still attempted when the rollback itself threw.
							if (con != null)
								con.close();
						}
						catch(SQLException ex)
						{
							ex.printStackTrace();
						}
					}
				}	

			// The reply is written only after the connection has been released.
			op.print(strReturnData);
			op.flush();
			op.close();
		}
		else
		{
			// Reached when the request carries no "trame" parameter at all.
			strReturnData = "1Error trama vacia";
			op.print(strReturnData);
			op.flush();
			op.close();
		}
	
	}
}
