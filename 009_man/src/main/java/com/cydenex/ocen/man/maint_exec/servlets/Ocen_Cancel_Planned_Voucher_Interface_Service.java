/*
 * Implements the cancel-voucher call without cancelling anything. It logs the call, appends the
 * four inputs to a local trace file and always returns a success result. The trace file is read in
 * full and then rewritten with the old text followed by the new entry, so it grows by one entry on
 * each call.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.rmi.RemoteException;

public class Ocen_Cancel_Planned_Voucher_Interface_Service implements Ocen_Cancel_Planned_Voucher_Interface {
    public Oceninterfacecp_cancelPlannedExit InterfaceCP(String pCompanycode,
                                                         String pUser,
                                                         String pVoucherNumber,
                                                         String pStore) throws RemoteException {
        Oceninterfacecp_cancelPlannedExit returnData =
            new Oceninterfacecp_cancelPlannedExit();

        Log.getInstance().info("Ejecucion Web Service Cancelación vale planificado");
        // Status 0 and the "NO ERROR" texts are returned whatever happens with the trace file
        // below.
        returnData.setOpStatus(0);
        returnData.setErrorDescription("NO ERROR");
        returnData.setLongErrorDescription("NO ERROR LONG DESC");

        // Keep the previous contents of the trace file, it is rewritten below
        StringBuffer fich = new StringBuffer();
        // Any failure here, such as a file that does not exist yet, is swallowed and leaves fich
        // empty, so the rewrite starts a new file.
        try {
            BufferedReader reader =
                new BufferedReader(new InputStreamReader(new FileInputStream("Z:cancelar_vale.txt")));
            String linea = null;
            while (null != (linea = reader.readLine()))
                fich.append(linea + "\n");
            reader.close();
        } catch (Exception e) {
        }

        try {
            PrintStream ps =
                new PrintStream(new FileOutputStream("Z:cancelar_vale.txt"));
            // The old text already ends in a line break, and println adds another, so entries end
            // up separated by blank lines.
            ps.println(fich.toString());
            ps.println();
            ps.println("Entrada, Company = " + pCompanycode);
            ps.println("Entrada, User = " + pUser);
            ps.println("Entrada, Voucher = " + pVoucherNumber);
            ps.println("Entrada, Store = " + pStore);
            ps.flush();
            ps.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returnData;
    }

}
