/*
 * Deletes the reservation lines for one voucher and reports the outcome as a short status string.
 * doGet splits the "trame" parameter into fixed-width fields, then reads connection settings from
 * the "ocen.mantenimiento.sap" properties node. It runs the delete in a single transaction with
 * auto-commit off and commits it explicitly. The reply is "0" unless an SQLException replaces it
 * with a "1"-prefixed message.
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
 * Servlet implementation class VoucherClose
 */
public class VoucherClose extends HttpServlet
{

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

    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        Log.getInstance().trace("INPUT STF POST--");
        doGet(req, resp);
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {

        // The parameter must be at least 24 characters long: characters 0-3 are the company, 4-23
        // are the work order, and the rest is the voucher number.
        String strInputData = request.getParameter("trame");
        String strCompany = strInputData.substring(0, 4);
        String strWorkOrder = strInputData.substring(4, 24);
        // Only the voucher number is used in the delete, and it is bound untrimmed, so any padding
        // spaces become part of the compared value.
        String strVoucherNumber = strInputData.substring(24, strInputData.length());
        Log.getInstance().trace("Company:" + strCompany);
        Log.getInstance().trace("WorkOrder:" + strWorkOrder.trim());
        Log.getInstance().trace("VoucherNumber:" + strVoucherNumber.trim());

        response.setContentType("text/html");
        ServletOutputStream op = response.getOutputStream();

        Connection con = null;

        String strReturnData = "0";
        try
        {
            PreparedStatement stmt = null;
            Properties prop = new Properties();
            // Copying the loaded properties into a local Properties object lets the url, user and
            // password be read through getProperty.
            prop.putAll(PropertiesLoader.getInstance().getProperties("ocen.mantenimiento.sap"));
            String strUser = prop.getProperty("user");
            String strPassword = prop.getProperty("password");

            Class.forName("oracle.jdbc.driver.OracleDriver"); // force the initialization

            con = DriverManager.getConnection(prop.getProperty("url"), strUser, strPassword);

            //	Query the remote database.
            con.setAutoCommit(false);

            // Only lines whose enmng is the string '0' are deleted, so lines of the voucher with
            // any other enmng value stay.
            String query = "DELETE FROM resb where zzeloys = ? and enmng = '0' ";

            stmt = con.prepareStatement(query);
            stmt.setString(1, strVoucherNumber);
            stmt.executeUpdate();
            // Because auto-commit was switched off, the deletion takes effect only at this commit.
            con.commit();
            Log.getInstance().trace("After getting the JDBC Driver");

        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
            strReturnData = "1Internal database error.";
        }
        catch (ClassNotFoundException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                if (con != null)
                {
                    con.close();
                }
            }
            catch (SQLException ex)
            {
                ex.printStackTrace();
            }
        }

        // The status is written after the connection is closed in the finally block.
        op.print(strReturnData);
        op.flush();
        op.close();

    }
}
