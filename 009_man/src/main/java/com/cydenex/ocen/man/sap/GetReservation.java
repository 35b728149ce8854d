/*
 * This servlet receives a fixed-width reservation record in the "trame" request parameter, splits
 * it into a 184-character header and 99-character detail lines, and writes each detail line as a
 * row into two database tables. From the header it derives a business area, a budget type from the
 * internal order, a movement type from the budget type and the voucher's first letter, and a
 * second voucher number. Each detail line gets its own connection, and its two inserts are
 * committed together. The reply body is "0" on success, or "1" followed by a message when the size
 * check or the database work fails; POST is handled exactly like GET.
 */
package com.cydenex.ocen.man.sap;

import isf.util.PropertiesLoader;

import isf.util.log.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class for Servlet: GetReservation
 *
 */
 public class GetReservation extends HttpServlet {
	public GetReservation() {
		super();
	}   	
	
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		Log.getInstance().trace("START OF RetrievalServlet");
	}   	
	
	public void destroy() {
		Log.getInstance().trace("END of RetrievalServlet");
	}    	 	  	    
	
	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException,
																				IOException {
		Log.getInstance().trace("INPUT STF POST--");
        doGet(req, resp);
	}   	  
    
	/**
	 * The whole record is parsed before any connection is opened. A missing trame parameter or a
	 * record shorter than the header makes substring throw before the try block, so doGet exits
	 * without writing a status reply.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {		
        response.setContentType("text/html");
        
        Connection con = null;
        ServletOutputStream op = response.getOutputStream();
        // Each detail line is 8 date + 50 delivery place + 18 spare part + 13 quantity + 10
        // account = 99 characters, matching the offsets used in the parsing loop.
        int iDetailTrameSize = 99;
        // The first character of the reply is the status: "0" means success, and "1" is followed
        // by an error text.
        String strReturnTrame = "0";
        int iOffSet = 0;
        /*
		 4 	Company
		 10 Voucher #
		 20 Work Order
		 9  Cost Center
		 4 	Plant
		 4 	Store
		 20 	User Code
		 50 	User Name
		 50  Work Team Name
		 12 	Internal Order
		 8 	Required Date
		 50 	Delivery Place
		 18 	Spare Part Code
		 13 	Request Quantity
		 10 	Account Code*/
		
		String strInputData = request.getParameter("trame");
		// Header fields are read left to right, with iOffSet as the cursor; each substring is
		// trimmed, so padding spaces are dropped from every value.
		Log.getInstance().trace("Input Trame>" + strInputData);
		
		// Alfanumerico Company
		String strCompany = strInputData.substring(iOffSet, iOffSet + 4).trim();
		iOffSet += 4;
		Log.getInstance().trace("Company>" + strCompany);
    	// Numerico10 Voucher Number
		String strVoucherNumber = strInputData.substring(iOffSet, iOffSet + 10).trim();
		Log.getInstance().trace("Voucher #>" + strVoucherNumber);
		iOffSet += 10;
		// Alfanumerico Work Order
		String strWorkOrder = strInputData.substring(iOffSet, iOffSet + 20).trim();
		Log.getInstance().trace("Work order>" + strWorkOrder);
		iOffSet += 20;
		// Alfanumerico Cost Center
		String strCostCenter = strInputData.substring(iOffSet, iOffSet + 9).trim();
		Log.getInstance().trace("Cost Center>" + strCostCenter);
		// The cursor advances 10 although only 9 characters are read, so the character after the
		// cost center is skipped and the header ends at offset 184 (4+10+20+10+4+4+20+50+50+12).
		iOffSet += 10;
		// Alfanumerico Plant
		String strPlant = strInputData.substring(iOffSet, iOffSet + 4).trim();
		Log.getInstance().trace("Plant>" + strPlant);
		iOffSet += 4;
		// Numerico4 Store
		String strStore = strInputData.substring(iOffSet, iOffSet + 4).trim();
		Log.getInstance().trace("Store>" + strStore);
		iOffSet += 4;
		// Alfanumerico20 Supervisor Code
		String strSupervisorCode = strInputData.substring(iOffSet, iOffSet + 20).trim();
		Log.getInstance().trace("Supervisor code>" + strSupervisorCode);
		iOffSet += 20;
		// Alfanumerico50 Supervisor Name
		String strSupervisorName = strInputData.substring(iOffSet, iOffSet + 50).trim();
		Log.getInstance().trace("Supervisor name>" + strSupervisorName);
		iOffSet += 50;
		// Alfanumerico50 Contractor Name/Work Team
		String strContractorName = strInputData.substring(iOffSet, iOffSet + 50).trim();
		Log.getInstance().trace("Contractor name/work team>" + strContractorName);
		iOffSet += 50;
		// In case of an empty contractor name, set it to "N/A"
		if (strContractorName.trim().equals("")) { strContractorName = "N/A";}
		// Numerico12 Internal Order
		String strInternalOrder = strInputData.substring(iOffSet, iOffSet + 12).trim();
		Log.getInstance().trace("InternalOrder>" + strInternalOrder);
    	iOffSet += 12;
    	
		//Alfanumerico2 Business Area
		String strBusArea = strCostCenter.substring(0,2).trim();

		//Alfanumerico1 IO
		String strIO = "";
		// The business area is the first two characters of the cost center. strIO is the first
		// character of the internal order, or "0" when the order is empty, so an empty order later
		// counts as numeric.
		if(strInternalOrder!= null && !strInternalOrder.equals(""))
		{
			strIO = strInternalOrder.substring(0,1).trim();
		}
		else
		strIO = "0";
	
		
		Log.getInstance().trace("BusArea>" + strBusArea);
		Log.getInstance().trace("IO>" + strIO);		
		
		// n stays -1 when strIO is not a digit, for example when the internal order starts with a
		// letter; that -1 is what selects the Recurrent budget type below.
		int n = -1;
		
		try
		{			
			n = Integer.parseInt(strIO);
		}
		catch(Exception ex)
		{
	        ex.printStackTrace();
		}
		//calculate voucher 2
		String strVoucher = strVoucherNumber.substring(0,1);
		// strVoucher is the first character and decides issue or return below; for example,
		// voucher "R000012345" yields strVoucher "R" and strVoucher2 "T000012345".
		String strVoucher1 = strVoucherNumber.substring(1, strVoucherNumber.length()).trim();
		// Voucher2: "T" + voucher without its first character
		String strVoucher2 = "T" + strVoucher1;
		Log.getInstance().trace("Voucher2>" + strVoucher2);
						
        // size of the variable part of the trame
        int iVarSize = strInputData.length() - iOffSet;
        // Everything after the header is detail data; for example, a 382-character record leaves
        // 198 characters, which is two detail lines.
        int iNumRegs = iVarSize / iDetailTrameSize;
                
        Log.getInstance().trace("Var size:" + iVarSize);
        Log.getInstance().trace("Detail trame:" + iDetailTrameSize);
        
        // check trame size
        if (iVarSize % iDetailTrameSize != 0)
        {
        	// A remainder means the last detail line is incomplete, so the request is rejected
        	// with status 1 before any detail parsing or database access.
        	strReturnTrame = "1Trame size is not correct";
            op.print(strReturnTrame);
            op.flush();
            op.close();
            return;
        }
        else
        {
        	Log.getInstance().trace("Trame Size OK.");
        }
    	
    	Log.getInstance().trace("n=" + n);    	
    	String BudgetType;
    	
    	//Alfanumerico10 Budget Type
    	if(n>=0)
    	{
    		// Only an internal order whose first character is a digit reaches these prefix tests:
    		// 000002 gives Capitol, 0000008 or 000009 gives Major, and anything else gives N/A.
    		if(strInternalOrder.startsWith("000002"))
    			BudgetType = "Capitol";
    		else
    		{
    			if(strInternalOrder.startsWith("0000008") || strInternalOrder.startsWith("000009"))
    				BudgetType = "Major";
    			else
    				BudgetType = "N/A";
    		}
    	}
    	else
    		BudgetType = "Recurrent";
    	
    	Log.getInstance().trace("Type=" + BudgetType);
    		
    	// "0" is kept when the budget type is N/A, because neither branch below assigns a value
    	// for it; any voucher letter other than R yields the issue codes 201 or 261.
    	String MovementType = "0";
    	
    	//movement type
    	// (BudgetType = "Recurrent" or "Major") and (Voucher = "I") -> MT = 201
    	// (BudgetType = "Recurrent" or "Major") and (Voucher = "R") -> MT = 202
    	// (BudgetType = "Capitol") and (Voucher = "I") -> MT = 261
    	// (BudgetType = "Capitol") and (Voucher = "R") -> MT = 262
    	  
		if(BudgetType.equals("Recurrent") || BudgetType.equals("Major"))
		{
			if(strVoucher.equals("R"))
			 MovementType = "202";
			else
			 MovementType = "201";
		}
		else
		{
			if(BudgetType.equals("Capitol"))
			{
				if(strVoucher.equals("R"))
				 MovementType = "262";
				else
				MovementType = "261";	
			}
		}
		Log.getInstance().trace("Movement type>" + MovementType);
        
		//Numerico8 Required Date
		String[] strReqDate = new String[iNumRegs];
		//Alfanumerico50 Delivery Place
		String[] strDelPlace = new String[iNumRegs];
		//Alfanumerico18 Spare Part Code
		String[] strSparePartCode = new String[iNumRegs];
		
		//Double8.3 Request Quantity
		//Alfanumerico13 Request Quantity
		double[] dblQuantity = new double[iNumRegs];
		long[] lQuantity = new long[iNumRegs];
		//Alfanumerico10 Account
		String[] strAccount = new String[iNumRegs];
		
		Log.getInstance().trace("Num Regs>" + iNumRegs);
		
	
        // Detail lines start right after the header, and each pass moves the cursor by exactly 99,
        // so line i begins at 184 + 99*i.
        for(int i = 0; i < iNumRegs; i++)
        {
        	// Saving Required Date
        	strReqDate[i] = strInputData.substring(iOffSet, iOffSet + 8).trim();
        	Log.getInstance().trace("Required date>" + strReqDate[i]);
        	iOffSet += 8;
        	// Saving Delivery Place
        	strDelPlace[i] = strInputData.substring(iOffSet, iOffSet + 50).trim();
        	Log.getInstance().trace("Delivery place>" + strDelPlace[i]);
        	iOffSet += 50;
        	// Saving Spare Part Code
        	strSparePartCode[i] = strInputData.substring(iOffSet, iOffSet + 18).trim();
        	Log.getInstance().trace("Spare part code>" + strSparePartCode[i]);
        	iOffSet += 18;
        	// Saving Quantity 
        	dblQuantity[i] = Double.parseDouble(strInputData.substring(iOffSet, iOffSet + 13))/1000;
           	Log.getInstance().trace("Quantity>" + dblQuantity[i]);
           	// The 13-character quantity carries three implied decimals: "0000000012500" divided by
           	// 1000 is 12.5, and longValue truncates it to 12, the value inserted into ERFMG.
           	lQuantity[i] = (new Double(dblQuantity[i])).longValue();
           	Log.getInstance().trace("Quantity Mod>" + lQuantity[i]);
           	iOffSet += 13;
           	// Saving Account
        	strAccount[i] = strInputData.substring(iOffSet, iOffSet + 10).trim();
        	Log.getInstance().trace("Account>" + strAccount[i]);
        	// The account read above is then prefixed with four zeros, so "6100200" becomes
        	// "00006100200".
        	iOffSet += 10;
        	// Calculating missing data	
        	strAccount[i] = "0000" + strAccount[i];
        	Log.getInstance().trace("Account Modified>" + strAccount[i]);         	
        }	              
            
        try
        {
	        //Properties
	        Properties prop = new Properties();
			//load properties from the file
	        prop.putAll(PropertiesLoader.getInstance().getProperties("ocen.mantenimiento.sap"));

	        String strUser = prop.getProperty("user");
	        String strPassword = prop.getProperty("password");
	        //connect to our database
            Class.forName ("oracle.jdbc.driver.OracleDriver");
            PreparedStatement stmt = null;
            // Each detail line opens its own connection, and the commit after both inserts makes
            // the pair of rows durable together; lines committed earlier stay in place if a later
            // line fails.
            for(int i = 0; i < iNumRegs; i++)
            {
	            con = DriverManager.getConnection(prop.getProperty("url"),
	            									strUser,
	            									strPassword);
	           
	            con.setAutoCommit(false);

	            // values for ZZSTF, MATNR, SAKNR, RSDAT, BWART, WERKS, LGORT, KOSTL, AUFNR, ERFMG,
	            // GSBER, ZAPPRO, ZUSER_ID2, ZLTCOMPANY2 and ZDTMMSREF
	            String[] values = {
	              				strVoucher2,
	              				"000000000000" + strSparePartCode[i],
	              				strAccount[i],
	              				strReqDate[i],
	              				MovementType,
	              				strPlant,
	              				strStore,
	              				strCostCenter,
	              				strInternalOrder,
	              				String.valueOf(lQuantity[i]),
	              				strBusArea,
	              				strSupervisorName,
	              				strSupervisorCode,
	              				strContractorName,
	              				strWorkOrder };

	        	// The fifteen placeholders take the values in array order; ZZSRN and ZZSTATUS are
	        	// literals written into the SQL, so they need no entry in values. The spare-part
	        	// code is prefixed with twelve zeros.
	        	String sql =  "insert into SAPR3.ZRQMT1 (ZZSTF,MATNR,SAKNR,RSDAT,BWART,WERKS,LGORT,KOSTL,AUFNR,ERFMG,ZZSRN,GSBER,ZZSTATUS,ZAPPRO,ZUSER_ID2,ZLTCOMPANY2,ZDTMMSREF) values (" + 
	              				"?,?,?,?,?,?,?,?,?,?," +
	              				"'DTMMS ',?,' ',?,?,?,?)";

	        	Log.getInstance().trace("SQL>" + sql);
	        	stmt = prepareInsert(con, sql, values);
	        	stmt.executeQuery();   //execute SQL statement

	        	// the second table keeps the original voucher number
	        	values[0] = strVoucherNumber;
	      		// Only the first value changes between the two inserts: ZRQMT1 gets the T-prefixed
	      		// voucher, and ZRQMT1B gets the voucher number as received.
	      		String sql1 =  "insert into SAPR3.ZRQMT1B (ZZSTF,MATNR,SAKNR,RSDAT,BWART,WERKS,LGORT,KOSTL,AUFNR,ERFMG,ZZSRN,GSBER,ZZSTATUS,ZAPPRO,ZUSER_ID2,ZLTCOMPANY2,ZDTMMSREF) values (" + 
					  				"?,?,?,?,?,?,?,?,?,?," +
					  				"'DTMMS ',?,' ',?,?,?,?)";
	        	
	        	Log.getInstance().trace("SQL1>" + sql1);
	        	stmt = prepareInsert(con, sql1, values);
	        	stmt.executeQuery();
	        	con.commit();
            }
      
            Log.getInstance().trace("After getting the JDBC Driver");
        	
        } catch(Exception ex)
        {
        	// Any failure while loading properties, connecting or inserting ends the request with
        	// "1Internal error"; the finally block still runs before the return.
        	ex.printStackTrace();
        	strReturnTrame = "1Internal error";
        	op.print(strReturnTrame);
            op.flush();
            op.close();
            return;
        }
        finally
        {
	    	try
	        {
	    		// Rolls back whatever the current connection has not committed and closes it;
	    		// errors here are only printed.
	    		con.rollback();
	    		con.close();
	   		
	    	}
	    	catch(Exception ex)
	        {
	    		ex.printStackTrace();
	        }    	
    	}
    	
        // Reached when the try block threw nothing, which includes a record with no detail lines.
        op.print("0");                
        op.flush();
        op.close();    
	}

	/**
	 * Binds values[i] to parameter i+1 as a string, so the array order must match the placeholder
	 * order in sql; the caller executes the returned statement.
	 */
	private static PreparedStatement prepareInsert(Connection con, String sql, String[] values) throws SQLException
	{
		PreparedStatement stmt = con.prepareStatement(sql);
		for(int i = 0; i < values.length; i++)
		{
			stmt.setString(i + 1, values[i]);
		}
		return stmt;
	}
	
	private static String fillTrameZeroes(String strInput, int intSize)
	{
		StringBuffer strBuff = new StringBuffer(30);
		int intFaltan = 0;		
		
		if (strInput.length() <= intSize)
		{
			strBuff.append(strInput);
			intFaltan = intSize - strInput.length(); 
			for(int liCont=0; liCont<intFaltan; liCont++)
			{
				strBuff.append("0");
			}	
		}
		
		return strBuff.toString();
	}	
}
