/*
 * Implements the planned-voucher call as a recording stub. It logs every input through Log,
 * appends the same values to a local trace file and returns a success result that echoes the
 * caller's voucher number. The trace file is read completely into memory and then overwritten with
 * the old text plus the new entry, so it keeps growing across calls. The only effects are the log
 * lines, the file and the fixed return values.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;

public class Ocen_Planned_Voucher_Interface_Service implements Ocen_Planned_Voucher_Interface {

    /**
     * The String arguments are only concatenated, so a null prints as "null". The Calendar and the
     * array are dereferenced and must not be null.
     */
    public Oceninterfacepv_plannedVoucherExit InterfacePV(String ppctwPcompany,
                                                          String ppctwPcreateuser,
                                                          String ppctwPworkorder,
                                                          String ppctwPcomments,
                                                          String ppctwPstorelocation,
                                                          Calendar ppctwPrequireddate,
                                                          String ppctwPdeliveryplace,
                                                          String ppctwPplannedvoucherNumber,
                                                          String ppctwPsegment1,
                                                          String ppctwPsegment2,
                                                          String ppctwPsegment3,
                                                          String ppctwPsegment4,
                                                          String ppctwPsegment5,
                                                          String ppctwPsegment6,
                                                          String ppctwPsegment7,
                                                          String ppctwPsegment8,
                                                          String ppctwPsegment9,
                                                          String ppctwPsegment10,
                                                          Oceninterfacepv_SpareAndQuantity[] ppctwPspareandquantity) {

        Log.getInstance().info("CCCMANEBS5-Usuario:" + ppctwPcreateuser);
        Log.getInstance().info("CCCMANEBS5-Work Order:" + ppctwPworkorder);
        Log.getInstance().info("CCCMANEBS5-Comments:" + ppctwPcomments);
        Log.getInstance().info("CCCMANEBS5-Store:" + ppctwPstorelocation);
        // toString on the Calendar runs before any file work, so a null required date throws
        // NullPointerException here; nothing is then written to the file and no result is
        // returned.
        Log.getInstance().info("CCCMANEBS5-Date:" +
                               ppctwPrequireddate.toString());
        Log.getInstance().info("CCCMANEBS5-Delivery Place:" +
                               ppctwPdeliveryplace);
        Log.getInstance().info("CCCMANEBS5-Voucher Number:" +
                               ppctwPplannedvoucherNumber);
        Log.getInstance().info("CCCMANEBS5-Segment1:" + ppctwPsegment1);
        Log.getInstance().info("CCCMANEBS5-Segment2:" + ppctwPsegment2);
        Log.getInstance().info("CCCMANEBS5-Segment3:" + ppctwPsegment3);
        Log.getInstance().info("CCCMANEBS5-Segment4:" + ppctwPsegment4);
        Log.getInstance().info("CCCMANEBS5-Segment5:" + ppctwPsegment5);
        Log.getInstance().info("CCCMANEBS5-Segment6:" + ppctwPsegment6);
        Log.getInstance().info("CCCMANEBS5-Segment7:" + ppctwPsegment7);
        Log.getInstance().info("CCCMANEBS5-Segment8:" + ppctwPsegment8);
        Log.getInstance().info("CCCMANEBS5-Segment9:" + ppctwPsegment9);
        Log.getInstance().info("CCCMANEBS5-Segment10:" + ppctwPsegment10);

        // Each element is logged as a spare part code and quantity pair. An empty array logs
        // nothing, and a null element throws on its getter.
        for (int i = 0; i < ppctwPspareandquantity.length; i++) {
            Log.getInstance().info("CCCMANEBS-Spare part:" +
                                   ppctwPspareandquantity[i].getSpare_part_code());
            Log.getInstance().info("CCCMANEBS-Quantity:" +
                                   ppctwPspareandquantity[i].getQuantity());
        }

        // Keep the previous contents of the trace file, it is rewritten below
        StringBuffer fich = new StringBuffer();
        // Read failures, such as a missing file, are swallowed and leave fich empty, so the first
        // call in effect creates the file.
        try {
            BufferedReader reader =
                new BufferedReader(new InputStreamReader(new FileInputStream("Z:vale_planificado.txt")));
            String linea = null;
            while (null != (linea = reader.readLine()))
                fich.append(linea + "\n");
            reader.close();
        } catch (Exception e) {
        }


        try {
            // Opening the FileOutputStream truncates the file, which is why its old text was read
            // into fich first.
            BufferedWriter writer =
                new BufferedWriter(new OutputStreamWriter(new FileOutputStream("Z:vale_planificado.txt")));

            // The old text already ends in "\n". This adds another "\n", and newLine adds the
            // platform separator, so entries are divided by blank lines.
            writer.write(fich.toString() + "\n");
            writer.newLine();

            // The same lines in the same order as the log calls above, each ended with "\n".
            writer.write("CCCMANEBS5-Usuario:" + ppctwPcreateuser + "\n");
            writer.write("CCCMANEBS5-Work Order:" + ppctwPworkorder + "\n");
            writer.write("CCCMANEBS5-Comments:" + ppctwPcomments + "\n");
            writer.write("CCCMANEBS5-Store:" + ppctwPstorelocation + "\n");
            writer.write("CCCMANEBS5-Date:" + ppctwPrequireddate.toString() +
                         "\n");
            writer.write("CCCMANEBS5-Delivery Place:" + ppctwPdeliveryplace +
                         "\n");
            writer.write("CCCMANEBS5-Voucher Number:" +
                         ppctwPplannedvoucherNumber + "\n");
            writer.write("CCCMANEBS5-Segment1:" + ppctwPsegment1 + "\n");
            writer.write("CCCMANEBS5-Segment2:" + ppctwPsegment2 + "\n");
            writer.write("CCCMANEBS5-Segment3:" + ppctwPsegment3 + "\n");
            writer.write("CCCMANEBS5-Segment4:" + ppctwPsegment4 + "\n");
            writer.write("CCCMANEBS5-Segment5:" + ppctwPsegment5 + "\n");
            writer.write("CCCMANEBS5-Segment6:" + ppctwPsegment6 + "\n");
            writer.write("CCCMANEBS5-Segment7:" + ppctwPsegment7 + "\n");
            writer.write("CCCMANEBS5-Segment8:" + ppctwPsegment8 + "\n");
            writer.write("CCCMANEBS5-Segment9:" + ppctwPsegment9 + "\n");
            writer.write("CCCMANEBS5-Segment10:" + ppctwPsegment10 + "\n");

            // The spare part lines use the "CCCMANEBS-" prefix, matching their log lines, not
            // "CCCMANEBS5-".
            for (int i = 0; i < ppctwPspareandquantity.length; i++) {
                writer.write("CCCMANEBS-Spare part:" +
                             ppctwPspareandquantity[i].getSpare_part_code() +
                             "\n");
                writer.write("CCCMANEBS-Quantity:" +
                             ppctwPspareandquantity[i].getQuantity() + "\n");
            }
            writer.flush();
            writer.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The error buffer "NO ERROR", status 0 and return code 0 are fixed; the voucher number is
        // passed back unchanged, null included.
        Oceninterfacepv_plannedVoucherExit pReturn =
            new Oceninterfacepv_plannedVoucherExit();
        pReturn.setErrbuf("NO ERROR");
        pReturn.setOpStatus(0);
        pReturn.setRetcode(0);
        pReturn.setVoucherNumber(ppctwPplannedvoucherNumber);

        return (pReturn);
    }
}
