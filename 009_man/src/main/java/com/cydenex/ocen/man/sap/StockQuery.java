/*
 * Looks up stock for a supply code and returns it as one fixed-width text record per storage
 * location. doGet reads the "trame" parameter and opens an Oracle connection using the url, user
 * and password under the "ocen.mantenimiento.sap" node. It queries MARD, MAKT and MBEW, then
 * appends each row's store, quantity and average price to a reply that starts with "0". If no row
 * matches or the database fails, the whole reply becomes a "1"-prefixed message. POST requests
 * take the same path as GET.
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

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class StockQuery
 */
public class StockQuery extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    @Override
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        Log.getInstance().trace("START OF RetrievalServlet");
    }

    public void destroy()
    {
        Log.getInstance().trace("END of RetrievalServlet");
    }

    /**
     * Delegating to doGet means both HTTP methods read the same parameter and produce the same
     * reply format.
     */
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        Log.getInstance().trace("INPUT STF POST--");
        doGet(req, resp);
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {

        boolean booHayDatos = false;
        // The parameter must be present and at least four characters long, or the substring calls
        // below throw before any reply is written.
        String strInputData = request.getParameter("trame");
        Log.getInstance().trace("Input data:" + strInputData);
        String strCompany = strInputData.substring(0, 4);
        // The company prefix is only logged, and the query filters on the trimmed supply code
        // alone.
        String strSupplyCode = strInputData.substring(4, strInputData.length()).trim();
        Log.getInstance().trace("Company:" + strCompany);
        Log.getInstance().trace("Supply Code:" + strSupplyCode);

        response.setContentType("text/html");
        ServletOutputStream op = response.getOutputStream();

        Connection con = null;

        // The leading "0" is the success flag and is written once, before all row records, not
        // once per row.
        String strReturnData = "0";
        try
        {
            PreparedStatement stmt = null;

            try
            {
                // A failure here is only printed, and the connection attempt below then decides
                // whether the request proceeds.
                Class.forName("oracle.jdbc.driver.OracleDriver"); // force the initialization
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            con = DriverManager.getConnection(Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "url"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "user"), Properties_helper.getPropertyFromNode("ocen.mantenimiento.sap", "password"));

            // All three tables are matched on the six characters of matnr starting at position 13,
            // and that same slice is compared with the supply code.
            String strQuery = "select distinct substr(a.matnr,13,6) as MARTNR,b.maktx as MAKTX, a.lgort, to_char(a.labst,'0000000000.000') as quantity,"
                    + "  to_char(c.verpr,'000000000.00') as avgprice," + " a.werks "
                    + " from MARD a,MAKT b,MBEW c where" + " substr(a.matnr,13,6) = substr(b.matnr,13,6)"
                    + " and substr(a.matnr,13,6) = substr(c.matnr,13,6) " + " and substr(a.matnr,13,6) = ?";
            stmt = con.prepareStatement(strQuery);
            stmt.setString(1, strSupplyCode);
            Log.getInstance().trace("Query ejecutada: " + strQuery);
            ResultSet rs = stmt.executeQuery();
            while (rs.next())
            {
                booHayDatos = true;
                String strAveragePrice = rs.getString("avgprice").trim();
                String strStoreCode = rs.getString("WERKS") + rs.getString("LGORT");
                // The to_char mask reserves a leading sign position, so trim is needed to make the
                // digits start at index 0.
                String strQuantityAvailable = rs.getString("quantity").trim();
                Log.getInstance().trace("Store->" + strStoreCode);
                Log.getInstance().trace("Qty->" + strQuantityAvailable);
                Log.getInstance().trace("Avg Price->" + strAveragePrice);
                strReturnData += strStoreCode;

                // For a quantity of 25.5, the trimmed value "0000000025.500" becomes
                // "0000000025500", which is 13 digits with the decimal point dropped.
                strReturnData += strQuantityAvailable.substring(0, 10) + strQuantityAvailable.substring(11, 14);
                // Three constant 13-digit zero fields follow the quantity in every record.
                strReturnData += "0000000000000";
                strReturnData += "0000000000000";
                strReturnData += "0000000000000";
                // An average price of 3.75 gives "000000003.75", which becomes "00000000375", 11
                // digits with the point removed.
                strReturnData += strAveragePrice.substring(0, 9) + strAveragePrice.substring(10, 12);
                Log.getInstance().trace("Avg 1:" + strAveragePrice.substring(0, 9));
                Log.getInstance().trace("Avg 2:" + strAveragePrice.substring(10, 12));
            }
            Log.getInstance().trace("After getting the JDBC Driver");
            if (!booHayDatos)
            {
                strReturnData = "1No data available for the supply.";
            }

        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
            strReturnData = "1Internal database error.";
        }
        finally
        {
            if (con != null)
            {
                try
                {
                    con.close();
                }
                catch (SQLException ex)
                {
                    ex.printStackTrace();
                }
            }
        }

        // The reply is sent only after the finally block has closed the connection.
        op.print(strReturnData);
        op.flush();
        op.close();

    }
}
