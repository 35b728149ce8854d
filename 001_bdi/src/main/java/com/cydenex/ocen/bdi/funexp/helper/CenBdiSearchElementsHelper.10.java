package com.cydenex.ocen.bdi.funexp.helper;

import isf.domain.gcqs.GcqsQuerySystem;
import java.util.ArrayList;

public class CenBdiSearchElementsHelper {
  /**
   * For each record in listaE, reads iTamE column values and appends five entries per resolved
   * value to vSalCab: sId, "GEN", the code or "", the column name from vIdE, and the resolved
   * text. vIdE must hold at least iTamE names, or elementAt throws and the generic catch reports
   * it with code -1.
   */
  private void processSelect(
    com.cydenex.ocen.util.CenRqHeaderData header,
    String sId,
    ArrayList listaE,
    int iTamE,
    java.util.Vector vIdE,
    java.util.Vector vSalCab,
    com.cydenex.ocen.util.bundle.CenBdiResourceBundle bundle)
    throws isf.servlets.BusinessRuleException {
    //formatear registro
    int iTam = listaE.size();

    //auxiliares de preguntar que columna
    int columnElementos = 3;
    int columnNoEspecificacion = 15;
    int columnGrupoElementos = 23;
    int columnUbicacion = 27;

    int ident = 0;

    String codigo = null;
    String codigoR = null;
    String sColumn = null;
    com.cydenex.ocen.util.RegOutBD reg = null;

    com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento tipoEltoPers = null;
    com.cydenex.ocen.bdi.persistence.CenbdtUbicacionEspecial ubicacionEspPers = null;

    try {
      for (int k = 0; k < iTam; k++) {
        reg = (com.cydenex.ocen.util.RegOutBD)(
          com.cydenex.ocen.util.RegOutBD)listaE.get(k);
        for (int d = 0; d < iTamE; d++) {
          sColumn = (String)vIdE.elementAt(d);
          // Each column takes two reads from reg in this order: first the code, then the column
          // number. A non-numeric second value throws NumberFormatException, which becomes a
          // BusinessRuleException with code -1.
          codigo = reg.getString();
          ident = (new Integer(reg.getString())).intValue();
          // A null code adds nothing to vSalCab, so that column leaves no five-entry group.
          if (codigo == null) {
            codigo = "";
          } else {
            GcqsQuerySystem querySystem = null;

            // Only columns 3, 27, 23 and 15 are looked up. Any other column number falls to the
            // final else and passes the code through as text.
            if (ident == columnElementos) {
              //buscar el nombre del tipo de elemento asociado al codigo
              tipoEltoPers = com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento.
                read(header.getConn(), codigo);
              if (tipoEltoPers == null) {
                throw new isf.servlets.BusinessRuleException(
                  //No existe el registro
                  bundle.getString("RegisterNotFound", new Object[] {
                                   "El codigo : " + codigo}),
                  -100L);
              }
              codigoR = tipoEltoPers.getNomTipoElemento();
              vSalCab.addElement(sId);
              vSalCab.addElement("GEN");
              // Unlike the other lookups, this branch puts "" rather than the code in the third
              // slot.
              vSalCab.addElement("");
              vSalCab.addElement(sColumn);
              vSalCab.addElement(codigoR);
            } else if (ident == columnUbicacion) {
              //buscar la ubicacion especial asociada al codigo
              ubicacionEspPers = com.cydenex.ocen.bdi.persistence.
                CenbdtUbicacionEspecial.read(header.getConn(), codigo);
              if (ubicacionEspPers == null) {
                //NO EXISTE
                throw new isf.servlets.BusinessRuleException(
                  bundle.getString("RegisterNotFound", new Object[] {
                                   "El codigo : " + codigo}),
                  -100L);
              }
              // Only the special location name is translated, using the bundle locale's language.
              // The element type name is used as read.
              codigoR = com.cydenex.ocen.bdi.comun.helper.
                CenBdiLanguagesHelper.translate(header.getConn(),
                ubicacionEspPers.
                getNomUbicacionEspecial(),
                bundle.getLocale().
                getLanguage());
              vSalCab.addElement(sId);
              vSalCab.addElement("GEN");
              vSalCab.addElement(codigo);
              vSalCab.addElement(sColumn);
              vSalCab.addElement(codigoR);
            } else if (ident == columnGrupoElementos) {
              //obtener la descripcion del grupo de elementos

              String auxi = null;
              java.sql.ResultSet rset = null;

              try {

                // If the query returns no rows, auxi stays "", so the null check below fires only
                // when the last row's DESCRIPCION is null. With several rows, the last one wins.
                auxi = "";

                String str_methodName =
                  "CENBDI_BDI_VIEW_CLASE_ELEM";

                java.util.Vector results;

                int resSize = 0;
                java.util.Vector _argumentsValues = new java.util.Vector();
                java.util.Vector aux = null;
                aux = new java.util.Vector();

                //el idioma se pasa en mayusculas
                  aux.addElement(header.getLanguage().getLanguageCode().
                    toUpperCase());
                aux.addElement(codigo);
                _argumentsValues.addElement(aux);

                querySystem =
                  new isf.domain.gcqs.GcqsQuerySystem(str_methodName,
                    _argumentsValues, header.getUser().getId(),
                    header.getUser().getName(),
                    header.getProfile().getId(),
                    header.getLanguage().getLanguageCode(),
                    header.getCountry().getCountryCode());
                querySystem.setConnection(header.getConn());
                querySystem.execute();
                results = querySystem.getResults();
                resSize = results.size();

                for (int p = 0; p < resSize; p++) {
                  aux = (java.util.Vector)results.elementAt(p);
                  String queryName = (String)aux.elementAt(0);
                  rset = (java.sql.ResultSet)aux.elementAt(1);
                  // Fails with SQLException before reading any row if the result has no
                  // DESCRIPCION column.
                  rset.findColumn("DESCRIPCION");
                  while (rset.next()) {
                    auxi =
                      rset.getString("DESCRIPCION");
                  }
                }

              } catch (isf.util.GcqsQuerySystemException e) {
                // Query-system failures are reported with code 100, and SQL failures with -100.
                throw new isf.servlets.BusinessRuleException(
                  //Error mientras se operaba base de datos
                  bundle.getString("ErrorWhileOperatingDatabase", new Object[] {
                                   e.getMessage()}),
                  100L);
              } catch (java.sql.SQLException e) {
                throw new isf.servlets.BusinessRuleException(
                  //Error mientras se operaba base de datos
                  bundle.getString("ErrorWhileOperatingDatabase", new Object[] {
                                   e.getMessage()}),
                  -100L);
              }
              finally {
                // Only the last result set assigned in the loop is closed here. An SQLException
                // from close reaches the outer catch and becomes code -100.
                if (rset != null) {
                  rset.close();
                }
                if (querySystem != null) {
                  querySystem.closeStatements();
                }
              }
              if (auxi == null)
                throw new isf.servlets.BusinessRuleException(
                  //No existe el registro
                  bundle.getString("RegisterNotFound", new Object[] {
                                   "El codigo : " + codigo}),
                  -100L);
              codigoR = auxi;
              vSalCab.addElement(sId);
              vSalCab.addElement("GEN");
              vSalCab.addElement(codigo);
              vSalCab.addElement(sColumn);
              vSalCab.addElement(codigoR);
            }
              else if (ident == columnNoEspecificacion) {
                java.sql.ResultSet rset = null;

              try {
                //obtener la descripcion del fabricante
                String auxi = "";

                  String str_methodName =
                    "CENBDI_BDI_VIEW_FABRICANTE";

                java.util.Vector results;

                int resultsSize = 0;
                java.util.Vector _argumentsValues = new java.util.Vector();
                java.util.Vector aux = null;
                aux = new java.util.Vector();

                aux.addElement(header.getLanguage().getLanguageCode().
                               toUpperCase());

                aux.addElement(codigo);
                _argumentsValues.addElement(aux);

                querySystem =
                  new isf.domain.gcqs.GcqsQuerySystem(str_methodName,
                    _argumentsValues, header.getUser().getId(),
                    header.getUser().getName(),
                    header.getProfile().getId(),
                    header.getLanguage().getLanguageCode(),
                    header.getCountry().getCountryCode());
                querySystem.setConnection(header.getConn());
                querySystem.execute();
                results = querySystem.getResults();
                resultsSize = results.size();

                for (int p = 0; p < resultsSize; p++) {
                  aux = (java.util.Vector)results.elementAt(p);
                  String queryName = (String)aux.elementAt(0);
                  rset = (java.sql.ResultSet)aux.elementAt(1);
                  while (rset.next()) {
                    auxi =
                      rset.getString("DESCRIPCION");

                  }
                }
                // The vSalCab writes sit inside the try, so a failed lookup appends nothing for
                // this column.
                if (auxi == null)
                  throw new isf.servlets.BusinessRuleException(
                    //No existe el registro
                    bundle.getString("RegisterNotFound", new Object[] {
                                     "El codigo : " + codigo}),
                    -100L);
                codigoR = auxi;
                vSalCab.addElement(sId);
                vSalCab.addElement("GEN");
                vSalCab.addElement(codigo);
                vSalCab.addElement(sColumn);
                vSalCab.addElement(codigoR);
              } catch (isf.util.GcqsQuerySystemException e) {
                throw new isf.servlets.BusinessRuleException(
                  //Error mientras se operaba base de datos
                  bundle.getString("ErrorWhileOperatingDatabase", new Object[] {
                                   e.getMessage()}),
                  100L);
              } catch (java.sql.SQLException e) {
                throw new isf.servlets.BusinessRuleException(
                  //Error mientras se operaba base de datos
                  bundle.getString("ErrorWhileOperatingDatabase", new Object[] {
                                   e.getMessage()}),
                  -100L);
              }
              finally {
                if (rset != null) {
                  rset.close();
                }
                if (querySystem != null) {
                  querySystem.closeStatements();
                }
              }
            } else {
              // The raw value becomes the description, and the code slot is left empty.
              codigoR = codigo;
              codigo = "";
              vSalCab.addElement(sId);
              vSalCab.addElement("GEN");
              vSalCab.addElement("");
              vSalCab.addElement(sColumn);
              vSalCab.addElement(codigoR);
            } //fin if
          } //fin else
        } //fin del for d
      } //fin del for k de iTam

    } catch (java.sql.SQLException e) {
      throw new isf.servlets.BusinessRuleException(
        //Error mientras se operaba base de datos
        bundle.getString("ErrorWhileOperatingDatabase", new Object[] {
                         e.getMessage()}),
        -100L);
    } catch (isf.servlets.BusinessRuleException e) {
      // Rethrown unchanged so inner BusinessRuleExceptions keep their own codes instead of being
      // wrapped with -1 below.
      throw e;
    } catch (Exception e) {
      throw new isf.servlets.BusinessRuleException(e.getMessage(),
        -1L);
    } //fin del try general
  }

  /**
   * True only if every character is an ASCII digit 0-9. Signs, spaces and decimal points give
   * false. An empty string gives true, and null throws NullPointerException.
   */
  public boolean isNumeric(String code) throws
    isf.servlets.BusinessRuleException {
    int index = 0;
    boolean numeric = true;
    int codeSize = code.length();
    // Stops at the first non-digit.
    while (index < codeSize && numeric) {
      char code_verify = code.charAt(index);
      if (code_verify < '0' || code_verify > '9') {
        numeric = false;
      }
      index++;
    }
    return (numeric);
  }
}
