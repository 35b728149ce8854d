/*
 * Reads the request for saving a report: a root CenBdiSaveReport structure with two nested slots,
 * a single ReportHeader and a list of ReportElement entries, each with typed getters over a flat
 * field list. Every getter reads by a fixed offset from a base index stored by its constructor, so
 * the order of each definition array is what ties a getter to its field. Each getX pairs with an
 * existsX that maps InvalidRequest to false; String versions also return false on null, while long
 * versions return true whenever the read completes. The shown code only reads values.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiSaveReportRequest extends Request, IValidable {

  public ReportHeader getReportHeader() throws InvalidRequest;
  public boolean existsReportHeader();

  /**
   * Both calls read slot base + 1; to walk the list, callers step i from 0 up to, but not
   * including, getReportElementCount().
   */
  public int getReportElementCount() throws InvalidRequest;
  public ReportElement getReportElement(int i) throws InvalidRequest;
  public boolean existsReportElement();

  static class __CenBdiSaveReport__ extends ExchangeStructure3 {
    /**
     * Base index returned by appendComplexDefinitions for the two nested slots.
     */
    private int nInitialComplexDefinition;

    protected __CenBdiSaveReport__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Order fixes the offsets: ReportHeader at base + 0 and ReportElement at base + 1. These
      // instances come from the public constructors, so the header slot is built non-repeatable
      // and the element slot repeatable.
      ExchangeStructure[] arrStructureDefs = new ExchangeStructure[] {
        new ReportHeader(),
        new ReportElement()
      };
      nInitialComplexDefinition = appendComplexDefinitions(arrStructureDefs);
    }

    public __CenBdiSaveReport__() {
      this("CenBdiSaveReport", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public ReportHeader getReportHeader() throws InvalidRequest {
      // Always reads instance 0 because the header slot holds one structure; the cast relies on
      // ReportHeader being at base + 0.
      return (ReportHeader) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    /**
     * Maps both a null header and an InvalidRequest to false.
     */
    public boolean existsReportHeader() {
      try {
        ReportHeader o = getReportHeader();
        return o != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public int getReportElementCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
    }

    public ReportElement getReportElement(int i) throws InvalidRequest {
      return (ReportElement) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(i);
    }

    /**
     * An empty list counts as absent, like a failed read; with three elements the count is 3 and
     * this returns true.
     */
    public boolean existsReportElement() {
      try {
        return getReportElementCount() > 0;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }
  }

  public static class ReportHeader extends ExchangeStructure3 {
    /**
     * Base into fields; field k of the array below is read at nInitialField + k.
     */
    private int nInitialField;

    protected ReportHeader(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Thirteen fields at offsets 0 to 12. The four Long entries, Report_Code 0, User_Code 3,
      // Private 5 and Optimist_Lock 12, are read back as long and the rest as String; inserting a
      // field anywhere but the end shifts every later offset.
      ExchangeVariable[] arrVariableDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("Report_Code", "Contiene el código del informe."),
        new ExchangeVariable_String("Panel_Title", "Contiene el título del panel del informe.", true),
        new ExchangeVariable_String("Panel_Name", "Contiene el nombre del panel del informe.", true),
        new ExchangeVariable_Long("User_Code", "Contiene el código de usuario que generea el informe.", true),
        new ExchangeVariable_String("Report_Des", "Contiene la descripción del informe.", true),
        new ExchangeVariable_Long("Private", "Contiene 1 si es privado y 0 si no lo es.", true),
        new ExchangeVariable_String("Default", "Contiene 1 si es el informe privado por defecto para ese usuario y 0 si no lo es."),
        new ExchangeVariable_String("Default_Public", "Contiene 1 si es el informe publico por defecto para todos los usuariosy 0 si no lo es."),
        new ExchangeVariable_String("Dw_Ctrl_Name", "Contiene el nombre de la datawindow.", true),
        new ExchangeVariable_String("Print_Orientation", "(Contiene la orientacion de impresion de la datawindow."),
        new ExchangeVariable_String("Print_Detail_height", "(Contiene la altura de las filas del detalle de la datawindow."),
        new ExchangeVariable_String("Processing", "."),
        new ExchangeVariable_Long("Optimist_Lock", "Contiene el número para el control de actualización del registro.", true)
      };
      nInitialField = appendFields(arrVariableDefinitions);
    }

    public ReportHeader() {
      // Passes repeatable false and mandatory true, so the parent treats the header as one
      // instance.
      this("ReportHeader", false, true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public long getReportCode() throws InvalidRequest {
      // Unboxes the Long read at offset 0; each long getter here passes true as the second
      // argument, each String getter false.
      return (Long) readFieldValue(fields[nInitialField + 0], true);
    }

    /**
     * A primitive long can't signal absence by null, so this is true whenever the read does not
     * throw.
     */
    public boolean existsReportCode() {
      try {
        getReportCode();
        return true;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getPanelTitle() throws InvalidRequest {
      // Offset 1, Panel_Title; the String cast matches its ExchangeVariable_String definition.
      return (String) readFieldValue(fields[nInitialField + 1], false);
    }

    public boolean existsPanelTitle() {
      try {
        String s = getPanelTitle();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getPanelName() throws InvalidRequest {
      // Offset 2, Panel_Name, the entry right after Panel_Title.
      return (String) readFieldValue(fields[nInitialField + 2], false);
    }

    public boolean existsPanelName() {
      try {
        String s = getPanelName();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public long getUserCode() throws InvalidRequest {
      // Offset 3, User_Code, the second long field; read with flag true like the other long
      // getters.
      return (Long) readFieldValue(fields[nInitialField + 3], true);
    }

    /**
     * As with existsReportCode, success of the read is the only test.
     */
    public boolean existsUserCode() {
      try {
        getUserCode();
        return true;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getReportDes() throws InvalidRequest {
      // Offset 4, Report_Des; may return null, which existsReportDes reports as absent.
      return (String) readFieldValue(fields[nInitialField + 4], false);
    }

    public boolean existsReportDes() {
      try {
        String s = getReportDes();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public long getPrivate() throws InvalidRequest {
      // Offset 5, Private, a long whose description says 1 for private and 0 otherwise; no range
      // is checked here, so any long passes through.
      return (Long) readFieldValue(fields[nInitialField + 5], true);
    }

    public boolean existsPrivate() {
      try {
        getPrivate();
        return true;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getDefault() throws InvalidRequest {
      // Offset 6, Default; held as a String even though its description speaks of 1 and 0, so
      // callers compare text, not numbers.
      return (String) readFieldValue(fields[nInitialField + 6], false);
    }

    public boolean existsDefault() {
      try {
        String s = getDefault();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getDefaultPublic() throws InvalidRequest {
      // Offset 7, Default_Public, also a String flag.
      return (String) readFieldValue(fields[nInitialField + 7], false);
    }

    public boolean existsDefaultPublic() {
      try {
        String s = getDefaultPublic();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getDwCtrlName() throws InvalidRequest {
      // Offset 8, Dw_Ctrl_Name.
      return (String) readFieldValue(fields[nInitialField + 8], false);
    }

    public boolean existsDwCtrlName() {
      try {
        String s = getDwCtrlName();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getPrintOrientation() throws InvalidRequest {
      // Offsets 9 and 10, Print_Orientation and Print_Detail_height, are both returned as raw
      // strings with no parsing.
      return (String) readFieldValue(fields[nInitialField + 9], false);
    }

    public boolean existsPrintOrientation() {
      try {
        String s = getPrintOrientation();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getPrintDetailHeight() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 10], false);
    }

    public boolean existsPrintDetailHeight() {
      try {
        String s = getPrintDetailHeight();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getProcessing() throws InvalidRequest {
      // Offset 11, Processing.
      return (String) readFieldValue(fields[nInitialField + 11], false);
    }

    public boolean existsProcessing() {
      try {
        String s = getProcessing();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public long getOptimistLock() throws InvalidRequest {
      // Offset 12, Optimist_Lock, the last header field; a field appended after it would get
      // offset 13.
      return (Long) readFieldValue(fields[nInitialField + 12], true);
    }

    public boolean existsOptimistLock() {
      try {
        getOptimistLock();
        return true;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

  }

  public static class ReportElement extends ExchangeStructure3 {
    /**
     * Base into fields for the element's sixteen definitions.
     */
    private int nInitialField;

    protected ReportElement(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Sixteen fields at offsets 0 to 15; only Id at offset 2 is a Long, so getId alone returns
      // long and existsId alone ignores null.
      ExchangeVariable[] arrVariableDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_String("Element_Name", "Contiene el nombre del elemento del informe.", true),
        new ExchangeVariable_String("Element_Type", "Contiene el tipo del elemento del informe.", true),
        new ExchangeVariable_Long("Id", "Contiene el id del elemento del informe.", true),
        new ExchangeVariable_String("Text", "Contiene el texto del elemento del informe.", true),
        new ExchangeVariable_String("Format", "Contiene el formato del elemento del informe.", true),
        new ExchangeVariable_String("Tag", "Contiene el tag del elemento del informe.", true),
        new ExchangeVariable_String("Width", "Contiene el ancho del elemento del informe.", true),
        new ExchangeVariable_String("Height", "Contiene el ancho del elemento del informe."),
        new ExchangeVariable_String("Alignment", "Contiene la alineación del elemento del informe.", true),
        new ExchangeVariable_String("Border", "Contiene el tipo de borde del elemento del informe.", true),
        new ExchangeVariable_String("Color", "Contiene el color del elemento del informe.", true),
        new ExchangeVariable_String("Bkcolor", "Contiene el color de fondo del elemento del informe.", true),
        new ExchangeVariable_String("Font_Face", "Contiene el tipo de fuente del elemento del informe.", true),
        new ExchangeVariable_String("Font_Height", "Contiene la altura de la fuente del elemento del informe.", true),
        new ExchangeVariable_String("Font_Weight", "Contiene la anchura de la fuente del elemento del informe.", true),
        new ExchangeVariable_String("Font_Italic", "Indica si la fuente del elemento del informe va en cursiva o no.", true)
      };
      nInitialField = appendFields(arrVariableDefinitions);
    }

    public ReportElement() {
      // Repeatable and mandatory are both true, unlike the header; the parent reads this slot by
      // count and index.
      this("ReportElement", true, true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public String getElementName() throws InvalidRequest {
      // Offset 0, Element_Name; each getter below reads from the ReportElement instance it is
      // called on, so every list entry has its own values.
      return (String) readFieldValue(fields[nInitialField + 0], false);
    }

    public boolean existsElementName() {
      try {
        String s = getElementName();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getElementType() throws InvalidRequest {
      // Offset 1, Element_Type.
      return (String) readFieldValue(fields[nInitialField + 1], false);
    }

    public boolean existsElementType() {
      try {
        String s = getElementType();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public long getId() throws InvalidRequest {
      // Offset 2, Id, unboxed from a Long read with flag true.
      return (Long) readFieldValue(fields[nInitialField + 2], true);
    }

    /**
     * True whenever the read completes, since the primitive result cannot be null.
     */
    public boolean existsId() {
      try {
        getId();
        return true;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getText() throws InvalidRequest {
      // Offset 3, Text.
      return (String) readFieldValue(fields[nInitialField + 3], false);
    }

    public boolean existsText() {
      try {
        String s = getText();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getFormat() throws InvalidRequest {
      // Offset 4, Format; offsets 5 and 6 follow as Tag and Width.
      return (String) readFieldValue(fields[nInitialField + 4], false);
    }

    public boolean existsFormat() {
      try {
        String s = getFormat();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getTag() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 5], false);
    }

    public boolean existsTag() {
      try {
        String s = getTag();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getWidth() throws InvalidRequest {
      // Width comes back as a String, so any numeric use needs parsing by the caller.
      return (String) readFieldValue(fields[nInitialField + 6], false);
    }

    public boolean existsWidth() {
      try {
        String s = getWidth();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getHeight() throws InvalidRequest {
      // Offset 7, Height, also a String.
      return (String) readFieldValue(fields[nInitialField + 7], false);
    }

    public boolean existsHeight() {
      try {
        String s = getHeight();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getAlignment() throws InvalidRequest {
      // Offset 8, Alignment; Border, Color and Bkcolor follow at 9, 10 and 11.
      return (String) readFieldValue(fields[nInitialField + 8], false);
    }

    public boolean existsAlignment() {
      try {
        String s = getAlignment();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getBorder() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 9], false);
    }

    public boolean existsBorder() {
      try {
        String s = getBorder();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getColor() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 10], false);
    }

    public boolean existsColor() {
      try {
        String s = getColor();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getBkcolor() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 11], false);
    }

    public boolean existsBkcolor() {
      try {
        String s = getBkcolor();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getFontFace() throws InvalidRequest {
      // Offset 12, Font_Face; the font group runs from 12 to 15 and ends the array.
      return (String) readFieldValue(fields[nInitialField + 12], false);
    }

    public boolean existsFontFace() {
      try {
        String s = getFontFace();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getFontHeight() throws InvalidRequest {
      // Offset 13, Font_Height, returned as text.
      return (String) readFieldValue(fields[nInitialField + 13], false);
    }

    public boolean existsFontHeight() {
      try {
        String s = getFontHeight();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getFontWeight() throws InvalidRequest {
      // Offset 14, Font_Weight.
      return (String) readFieldValue(fields[nInitialField + 14], false);
    }

    public boolean existsFontWeight() {
      try {
        String s = getFontWeight();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

    public String getFontItalic() throws InvalidRequest {
      // Offset 15, Font_Italic, the last element field; a String, so its exists check is a null
      // test plus InvalidRequest handling.
      return (String) readFieldValue(fields[nInitialField + 15], false);
    }

    public boolean existsFontItalic() {
      try {
        String s = getFontItalic();
        return s != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }

  }
}
