package com.cydenex.ocen.man.maint_legal.domain;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.ImgWMF;
import com.lowagie.text.Jpeg;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.codec.BmpImage;
import com.lowagie.text.pdf.codec.GifImage;
import com.lowagie.text.pdf.codec.PngImage;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase que crea el contenido de un informe sobre equipos.<br>
 */

public class CenManMlCreateReportRegl {
    /**
     * The same message key and code -100 are used for every failure in createPdf and getLogo, so
     * callers cannot tell them apart by code.
     */
    private static final String _ERROR_PDF = "ErrorCreatingPdf";
    private static final int _INPUT = 0;
    private static final int _ERROR_BUSSINES_CODE = -100;

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this,false,true);
    }

    public void createPdf(Document document,List lCaract, List lHisAct, List lProxAct,
                        String strTipoEquip, ResourceBundle errorBundle)
        throws CenBusinessRuleException, SQLException
    {
        // Each section is appended in turn, so the order of these calls is the order in the PDF.
        // The document must already be open; this method neither opens nor closes it. Only
        // DocumentException is converted, into CenBusinessRuleException with code -100. Runtime
        // failures such as a malformed date pass through unchanged.
        try {
                this.createTituloDatosTecnicos(document);
                this.createDatosTecnicos(document,lCaract,strTipoEquip);
                this.createTituloProxAct(document);
                this.createDatosProxAct(document,lProxAct);
                this.createTituloHisAct(document);
                this.createDatosHisAct(document,lHisAct);
        }
        catch (DocumentException ex) {
            ex.printStackTrace();
            String strMessage=String_helper.format(errorBundle.getString (_ERROR_PDF), new Integer(_INPUT));
            CenBusinessRuleException e=new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
            throw e;
        }
    }

	/*
	 * Método que crea el título de la sección Datos técnicos
	 * @param Document objeto documento PDF de iText
	 * @throws DocumentException
	 */

    private void createTituloDatosTecnicos(Document document) throws DocumentException {
        // The title is one full-width grey cell. setPhrase puts the cell in text mode, so the
        // cell's own alignment centres the text. The other two section titles repeat this layout.
        String strFuente="Times";
        Font fuente = FontFactory.getFont(strFuente, 10, Font.NORMAL);
        Phrase frase = new Phrase("DATOS TÉCNICOS\n", fuente);
        PdfPTable tabla = new PdfPTable(1);
        tabla.setWidthPercentage(96);
        PdfPCell celda = new PdfPCell();
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setBackgroundColor(Color.lightGray);
        Paragraph pa = new Paragraph();
        pa.setAlignment(Element.ALIGN_MIDDLE);
        pa.add(frase);
        celda.setPhrase(pa);
        tabla.addCell(celda);
        tabla.setSpacingAfter(8);
        document.add(tabla);
    }

	/*
	 * Método que crea el contenido de la sección Datos técnicos
	 * @param Document objeto documento PDF de iText
	 * @param List lista de valores en filas y columnas con las características del equipo
	 * @param String tipo de equipo, descripción tipo equipo al que pertenece
	 *                el equipo
	 * @throws DocumentException
	 */

    private static void createDatosTecnicos(Document document,List caract, String strTipoEquip)
        throws DocumentException, CenBusinessRuleException
    {
        // A one-cell outer table at 96% of page width frames an inner table at 99% of that cell.
        // The widths 60 and 40 are relative, so the name column gets 60%. The header and the type
        // row come before the characteristics.
        PdfPTable tabla = new PdfPTable(1);
        PdfPCell celda = new PdfPCell();
        tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        tabla.setWidthPercentage(96);
        String strFuente="Times";
        Font fuente = FontFactory.getFont(strFuente, 8, Font.NORMAL);
        float aWidth[] = {60, 40};
        PdfPTable tab = new PdfPTable(aWidth);
        PdfPCell cel = new PdfPCell();
        tab.setWidthPercentage(99);
        // create header
        Paragraph p = new Paragraph();
        Phrase frase = new Phrase ("Característica", fuente);
        cel = new PdfPCell();
        cel.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
        cel.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cel.setHorizontalAlignment(Element.ALIGN_CENTER);
        p.add(frase);
        p.setAlignment(Element.ALIGN_CENTER);
        cel.addElement(p);
        // Negative top padding pulls the text up to offset the space above the first line when
        // content is added with addElement. The data rows use -9.
        cel.setPaddingTop(-7);
        cel.setPaddingBottom(2);
        cel.setLeading(1,1);
        tab.addCell(cel);
        //2
        p = new Paragraph();
        frase = new Phrase ("Valor", fuente);
        cel = new PdfPCell();
        cel.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
        cel.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cel.setHorizontalAlignment(Element.ALIGN_CENTER);
        p.add(frase);
        p.setAlignment(Element.ALIGN_CENTER);
        cel.addElement(p);
        cel.setPaddingTop(-7);
        cel.setPaddingBottom(2);
        cel.setLeading(1, 1);
        tab.addCell(cel);
        // create row type equipment
        addRowTipoEquipo(tab,fuente,strTipoEquip);
        // create rows with Datos técnicos
        for (int i=0;i<caract.size();i++)
        {
        	// Each element must be an Object[] with the name at 0 and the value at 1.
        	Object objRow[] =(Object[])caract.get(i);
        	addRowsTableDatosTecnicos(tab,fuente,objRow);
        }
        celda.addElement(tab);
        tabla.addCell(celda);
        tabla.setSpacingAfter(8);
        document.add(tabla);
    }

	/*
	 * Método que añade una fila con el tipo de equipo a la tabla que contiene las
	 * características del equipo.
	 * @param PdfPTable tabla con las dos columnas
	 * @param Font fuente del contenido de la celda
	 * @param String Descripción del tipo de equipo
	 */

    private static PdfPTable addRowTipoEquipo(PdfPTable tab,Font fuente, String strTipoEquip)
    {
        Paragraph p = new Paragraph();
        Phrase frase = new Phrase ("Tipo de Equipo", fuente);
        PdfPCell cel = new PdfPCell();
        cel.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
        cel.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cel.setHorizontalAlignment(Element.ALIGN_CENTER);
        p.add(frase);
        p.setAlignment(Element.ALIGN_LEFT);
        cel.addElement(p);
        cel.setPaddingTop(-9);
        cel.setPaddingBottom(2);
        cel.setLeading(1,1);
        tab.addCell(cel);
        //2
        p = new Paragraph();
        frase = new Phrase (strTipoEquip, fuente);
        cel = new PdfPCell();
        cel.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
        cel.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cel.setHorizontalAlignment(Element.ALIGN_CENTER);
        p.add(frase);
        p.setAlignment(Element.ALIGN_LEFT);
        cel.addElement(p);
        cel.setPaddingTop(-9);
        cel.setPaddingBottom(2);
        cel.setLeading(1,1);
        tab.addCell(cel);
        tab.setSpacingAfter(2);
        return tab;
    }

	/**
	 * Método que crea el título de la sección Próximas actuaciones
	 * @param Document objeto documento PDF de iText
	 * @throws DocumentException
	 */

    private static void createTituloProxAct(Document document) throws DocumentException {
        String strFuente="Times";
        Font fuente = FontFactory.getFont(strFuente, 10, Font.NORMAL);
        Phrase frase = new Phrase("PROXIMAS ACTUACIONES\n", fuente);
        PdfPTable tabla = new PdfPTable(1);
        tabla.setWidthPercentage(96);
        PdfPCell celda = new PdfPCell();
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setBackgroundColor(Color.lightGray);
        Paragraph pa = new Paragraph();
        pa.setAlignment(Element.ALIGN_MIDDLE);
        pa.add(frase);
        celda.setPhrase(pa);
        tabla.addCell(celda);
        tabla.setSpacingAfter(8);
        document.add(tabla);
    }

	/**
	 * Método que crea el contenido de la sección Próximas actuaciones
	 * @param Document objeto documento PDF de iText
	 * @param List lista de valores con tipo y fecha de próxima actuación
	 * @throws DocumentException
	 */
private static void createDatosProxAct(Document document,List proxAct)
        throws DocumentException
    {
        PdfPTable tabla = new PdfPTable(1);
        PdfPCell celda = new PdfPCell();
        tabla.setWidthPercentage(96);
        String strFuente="Times";
        Font fuente = FontFactory.getFont(strFuente, 8, Font.NORMAL);
        // Each row needs an activity code at 0 and a date at 1 in the layout getDateFormatted
        // reads. An empty list still adds an empty framed cell.
        for (int i=0;i<proxAct.size();i++)
        {
        	Object objRow[]=(Object[])proxAct.get(i);
            String strCodActuacion=String.valueOf(objRow[0]);
            String strFecha =getDateFormatted(String.valueOf(objRow[1]));
            celda.addElement(new Phrase(strCodActuacion+" : "+strFecha,fuente));
        }
        celda.setPaddingTop(-4);
        tabla.addCell(celda);
        tabla.setSpacingAfter(8);
        document.add(tabla);
    }

	/**
	 * Método que crea el título de la sección Historial de actuaciones
	 * @param Document objeto documento PDF de iText
	 * @throws DocumentException
	 */
	private static void createTituloHisAct(Document document) throws DocumentException {
        String strFuente="Times";
        Font fuente = FontFactory.getFont(strFuente, 10, Font.NORMAL);
        Phrase frase = new Phrase("REGISTRO DE ACTUACIONES\n", fuente);
        PdfPTable tabla = new PdfPTable(1);
        tabla.setWidthPercentage(96);
        PdfPCell celda = new PdfPCell();
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setBackgroundColor(Color.lightGray);
        Paragraph pa = new Paragraph();
        pa.setAlignment(Element.ALIGN_MIDDLE);
        pa.add(frase);
        celda.setPhrase(pa);
        tabla.addCell(celda);
        tabla.setSpacingAfter(8);
        document.add(tabla);
    }

	/**
	 * Método que crea el contenido de la sección Historial de actuaciones
	 * @param Document objeto documento PDF de iText
	 * @param List lista de las actuaciones realizadas sobre un equipo
	 * @throws DocumentException
	 */
    private static void createDatosHisAct(Document document,List hisAct)
        throws DocumentException
    {
        PdfPTable tabla = new PdfPTable(1);
        PdfPCell celda = new PdfPCell();
        tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        tabla.setWidthPercentage(96);
        // The history table sits inside the single cell of this outer table, so both tables split
        // rows at the page end. Without this, a long history would be pushed to the next page
        // first instead of starting directly below the section title.
        tabla.setSplitLate(false);
        String strFuente="Times";
        Font fuente = FontFactory.getFont(strFuente, 8, Font.NORMAL);
        // number of columns and width of columns
        float aWidth[] = {16, 10, 12, 14, 14, 11, 8, 16};
       	// Eight relative column widths summing to 101. The header below and every call to
       	// addRowActuaciones must add exactly eight cells, or later cells shift into the wrong
       	// columns.
       	PdfPTable tab = new PdfPTable(aWidth);
       	tab.setSplitLate(false);
       	// The first row, the eight column titles, is repeated at the top of each page the table
       	// continues on.
       	tab.setHeaderRows(1);
       	boolean border=true;
       	tab.setWidthPercentage(99);
       	Phrase frase = new Phrase("Tipo Actuacion", fuente);
       	addCeldas(frase,tab,border,0,0);
        frase = new Phrase ("Fecha", fuente);
        addCeldas(frase,tab,border,0,0);
        frase = new Phrase ("Resultado", fuente);
        addCeldas(frase,tab,border,0,0);
        frase = new Phrase ("Entidad", fuente);
        addCeldas(frase,tab,border,0,0);
        frase = new Phrase ("Informe", fuente);
        addCeldas(frase,tab,border,0,0);
        frase = new Phrase ("nº OT", fuente);
        addCeldas(frase,tab,border,0,0);
        frase = new Phrase ("P.sust\n(si aplica)", fuente);
        addCeldas(frase,tab,border,0,0);
        frase = new Phrase ("Observaciones", fuente);
        addCeldas(frase,tab,border,0,0);
       	// Rows are numbered from 1 so that the last one equals numFilas and gets the closing
       	// bottom border. With an empty list, only the boxed header row is drawn.
       	int n=0;
		int numFilas=hisAct.size();
		for (int i=0;i<numFilas;i++)
		{
			Object objRow[] =(Object[])hisAct.get(i);
			n++;
			// create rows
	        addRowActuaciones(tab,fuente,n,objRow,numFilas);
      }
      celda.addElement(tab);
      tabla.addCell(celda);
      document.add(tabla);
    }

	/**
	 * Método que añade una fila a la tabla del historial de actuaciones de
	 * un equipo
	 * @param PdfPTable objeto instancia de PdfPTable
	 * @param Font fuente a aplicar al contenido de las celdas
	 * @param int numFila número de la fila que se va a añadir
	 * @param Object[] objRow vector con los datos de las actuaciones
	 * @param int numFilas número total de filas a añadir
	 */
    private static PdfPTable addRowActuaciones(PdfPTable tab, Font fuente, int i, Object objRow[], int numFilas)
    {
    	// Each row needs at least eight elements in header order: type, date, result, entity,
    	// report, OT number, substitution flag and observations. Null values other than indexes 3
    	// and 6 print as "null".
    	boolean border=false;
        Phrase frase = new Phrase(String.valueOf (objRow[0]), fuente);
        addCeldas(frase,tab,border,i,numFilas);
        Log.getInstance().info("Fecha entrada:"+objRow[1]);
        Log.getInstance().info("Fecha formateada:"+getDateFormatted(String.valueOf(objRow[1])));
        frase = new Phrase (getDateFormatted(String.valueOf(objRow[1])), fuente);
        addCeldas(frase,tab,border,i,numFilas);
        frase = new Phrase(String.valueOf (objRow[2]), fuente);
        addCeldas(frase,tab,border,i,numFilas);
        // Written back into the caller's array, so an empty entity shows blank instead of "null".
        if (objRow[3]==null)
        	objRow[3]="";
        frase = new Phrase (String.valueOf(objRow[3]), fuente);
        addCeldas(frase,tab,border,i,numFilas);
        frase = new Phrase(String.valueOf(objRow[4]), fuente);
        addCeldas(frase,tab,border,i,numFilas);
        frase = new Phrase(String.valueOf(objRow[5]), fuente);
        addCeldas(frase,tab,border,i,numFilas);
        // Only the text "1" counts as applicable. The flag is overwritten in the caller's array
        // with the displayed text, so a second pass over the same arrays would show blank. A null
        // here shows blank.
        if ("1".equals(String.valueOf(objRow[6])))
        	objRow[6]= "Sí";
        else
        	objRow[6]= " ";
        frase = new Phrase(String.valueOf(objRow[6]), fuente);
        addCeldas(frase,tab,border,i,numFilas);
        // Observations use size 7, one point below the rest of the row.
        Font fuenteObs = FontFactory.getFont("Times", 7, Font.NORMAL);
        frase = new Phrase(String.valueOf(objRow[7]), fuenteObs);
        addCeldas(frase,tab,border,i,numFilas);
        tab.setSpacingAfter(2);
        return tab;
    }

	/**
	 * Método que añade una celda a la tabla
	 * @param Phrase objeto donde se incluye el contenido y el formato de cada celda
	 * @param PdfPTable instancia de la clase PdfPTable a la que se añaden las celdas
	 * @param boolean border, determina si las celdas llevan borde completo o no
	 * @param int número de la fila
	 * @param int número total de filas
	 * @return PdfPCell celda de la tabla
	 */
    private static PdfPCell addCeldas(Phrase frase, PdfPTable tab,
    	boolean border, int n, int numTotal)
    {
    	// Header cells (border true) get a full box and centred text. Data cells get only left and
    	// right borders, so column lines run unbroken down the table. The row whose number equals
    	// the total also gets a bottom border to close the table. Row numbers must therefore start
    	// at 1. The header passes 0,0, which the border flag makes irrelevant.
    	Paragraph p = new Paragraph();
	    PdfPCell cel = new PdfPCell();
    	if (!border)
    	{
        	if (n==numTotal)
	        	cel.setBorder(Rectangle.RIGHT | Rectangle.LEFT |Rectangle.BOTTOM);
    	    else
        		cel.setBorder(Rectangle.RIGHT | Rectangle.LEFT);
        	cel.setVerticalAlignment(Element.ALIGN_BASELINE);
	        cel.setHorizontalAlignment(Element.ALIGN_LEFT);
    		p.setAlignment(Element.ALIGN_LEFT);
        	p.setLeading(1,1);
    	    cel.setPaddingBottom(2);
    	}
    	else
    	{
        	cel.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
        	cel.setVerticalAlignment(Element.ALIGN_MIDDLE);
        	cel.setHorizontalAlignment(Element.ALIGN_CENTER);
        	p.setAlignment(Element.ALIGN_CENTER);
    		p.setLeading(1,1);
    	}
    	p.add(frase);
    	cel.addElement(p);
        tab.addCell(cel);
        return cel;
    }

	/**
	 * Método que añade una fila con el valor del equipo para una
	 * de las características dadas de alta para el mismo.
	 * @param PdfPTable tabla a la que se añade la fila
	 * @param Font fuente del contenido de la celda
	 * @param Object[] nombre y valor de la característica
	 * @throws CenBusinessRuleException
	 */
    private static PdfPTable addRowsTableDatosTecnicos(PdfPTable tab, Font fuente, Object objRow[])
    	throws CenBusinessRuleException
    {
    	// Skips the characteristic whose name equals the equipment-type name, because
    	// addRowTipoEquipo has already written that row from strTipoEquip. Either both cells or
    	// none are added, which keeps the two-column table aligned. objRow[0] must be non-null and
    	// both elements must be Strings, or this throws.
    	if (!objRow[0].equals(CenManShared.getNomTipoEquipo()))
    	{
	        Paragraph p = new Paragraph();
       		Phrase frase = new Phrase ((String)objRow[0], fuente);
        	PdfPCell cel = new PdfPCell();
        	cel.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
			cel.setVerticalAlignment(Element.ALIGN_MIDDLE);
        	cel.setHorizontalAlignment(Element.ALIGN_CENTER);
        	p.add(frase);
        	p.setAlignment(Element.ALIGN_LEFT);
    		cel.addElement(p);
    		cel.setPaddingTop(-9);
    		cel.setPaddingBottom(2);
        	cel.setLeading(1,1);
        	tab.addCell(cel);
        	//2
        	p = new Paragraph();
        	frase = new Phrase ((String)objRow[1], fuente);
        	cel = new PdfPCell();;
	        cel.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
        	cel.setVerticalAlignment(Element.ALIGN_MIDDLE);
        	cel.setHorizontalAlignment(Element.ALIGN_CENTER);
        	p.add(frase);
        	p.setAlignment(Element.ALIGN_LEFT);
        	cel.addElement(p);
        	cel.setPaddingTop(-9);
        	cel.setPaddingBottom(2);
        	cel.setLeading(1,1);
        	tab.addCell(cel);
        	tab.setSpacingAfter(2);
    	}
    	return tab;
    }

	/**
	 * Método que devuelve un objeto de la clase Image con el documento dedicado a logo o imagen
	 * para ser incluido en el PDF.
	 * @param String strCodDocum, código del documento
	 * @param Connection objeto con la conexión a la BBDD
	 * @param ResourceBundle objeto con los literales de error
	 * @return Image objeto con imagen
	 * @throws SQLException, CenBusinessRuleException
	 */
	public Image getLogo(String strCodDocum,Connection conn,ResourceBundle errorBundle)
		throws SQLException, CenBusinessRuleException
	{
		// Returns null when no document has the code, when the stored bytes are empty, or when the
		// extension is not one of the five handled. Any failure, including SQLException, is
		// rethrown as CenBusinessRuleException.
		byte[] bRes= null;
		Image imagen = null;
		try {
			// Se escapan las comillas del código para usarlo dentro de un literal SQL
			String strCodSql = strCodDocum == null ? null : strCodDocum.replace("'", "''");
			// A null code becomes the literal text 'null' in both queries. Only the first matching
			// row is used.
			Vector vDocum = CenbdtDocumentos.search(conn, "COD_DOCUM='"+strCodSql+"'", null);
			if (!vDocum.isEmpty())
			{
				CenbdtDocumentos docum = (CenbdtDocumentos)vDocum.get(0);
	            String strPath = docum.getNombreFichero();
	            String strExt=".jpg"; //Si no se encuentra con que cargar la imagen se supone JPG
	            if ((strPath!=null) && (!strPath.equals("")) && (strPath.indexOf(".")>0)){
	            	// The extension runs from the first dot to the end and is compared
	            	// case-sensitively. So "logo.v2.png" gives ".v2.png" and "LOGO.PNG" gives
	            	// ".PNG", and neither yields an image. A name starting with a dot keeps the
	            	// default ".jpg".
	            	strExt = strPath.substring(strPath.indexOf("."),strPath.length());
	            }
	            //Se obtiene el array de bytes con el documento del logo
	            CampoBinarioOracle pCB = new CampoBinarioOracle();
	            ByteArrayOutputStream out = new ByteArrayOutputStream();
	            // The bytes are read by a second query on the same code, not from the row found
	            // above.
	            pCB.obtenerCampoBinario(out, conn, "CENBDT_DOCUMENTOS", "DOC_BYTES", "COD_DOCUM ='"+strCodSql+"'");
	            bRes=out.toByteArray();
	            if (bRes.length>0 && (strExt.equals(".jpg") || strExt.equals(".bmp") || strExt.equals(".gif") || strExt.equals(".png") || strExt.equals(".wmf"))){
	            	//Si es una imagen válida se crea el objeto imagen
	            	if (strExt.equals(".jpg")) {
	        			imagen = new Jpeg(bRes);
	        			imagen.setOriginalType(Image.ORIGINAL_JPEG);
	    			}
	            	else if (strExt.equals(".bmp")) {
	            		imagen = BmpImage.getImage(bRes);
	            		imagen.setOriginalType(Image.ORIGINAL_BMP);
	    			}
	            	else if (strExt.equals(".gif")) {
	            		GifImage gif = new GifImage(bRes);
	            		// GifImage numbers frames from 1, so this takes the first frame of an
	            		// animated GIF.
	            		imagen = gif.getImage(1);
	                  	imagen.setOriginalType(Image.ORIGINAL_GIF);
	    			}
	            	else if (strExt.equals(".png")) {
	            		imagen = PngImage.getImage(bRes);
	            		imagen.setOriginalType(Image.ORIGINAL_PNG);
	    			}
	            	else if (strExt.equals(".wmf")) {
	            		imagen = ImgWMF.getInstance(bRes);
	            		imagen.setOriginalType(Image.ORIGINAL_WMF);
	    			}
	            }
			}
		}
		catch (Exception ex)
		{
	    	  	ex.printStackTrace();
	    	  	String strMessage=String_helper.format(errorBundle.getString (_ERROR_PDF), new Integer(_INPUT));
	    	  	CenBusinessRuleException e=new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
	    	  	throw e;
		}
		return imagen;
	}

    /*
     * Formatea una fecha en formato y-M-d al formato dd/MM/yyyy.
     */
    private static String getDateFormatted (String strFec) {
    	// Expects the year at positions 0-3, the month at 5-6 and the day at 8-9, as in a
    	// "yyyy-MM-dd" prefix. Anything after position 9, such as a time part, is ignored. A month
    	// part of 04 and a day part of 07 give "07/04/" followed by the year. A null value arrives
    	// here as the text "null" and fails with StringIndexOutOfBoundsException. Non-digits fail
    	// with NumberFormatException. createPdf catches neither.
    	String strDay=strFec.substring(8, 10);
		String strMonth=strFec.substring(5, 7);
   		String strYear=strFec.substring(0, 4);

   		Calendar calendar = Calendar.getInstance();
		// The calendar is lenient, so an out-of-range day rolls over: day 31 with month 04 comes
		// out as 01/05. All three fields are set before the first get, so the order of these set
		// calls does not matter.
		calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDay));
        // Calendar months are zero-based, hence the -1 here and the +1 when reading back.
        calendar.set(Calendar.MONTH, Integer.parseInt(strMonth)-1);
        calendar.set(Calendar.YEAR, Integer.parseInt(strYear));
	  	String strFecha = "";
        // Day and month are padded to two digits; the year is printed as is.
        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            strFecha = "0" + calendar.get(Calendar.DAY_OF_MONTH) + "/";
        } else {
        	strFecha = calendar.get(Calendar.DAY_OF_MONTH) + "/";
        }
        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
        	strFecha = strFecha + "0" + (calendar.get(Calendar.MONTH) + 1) + "/";
        } else {
       	 	strFecha = strFecha + (calendar.get(Calendar.MONTH) + 1) + "/";
        }
        strFecha = strFecha + calendar.get(Calendar.YEAR);
        return strFecha;
    }
}
