/*
 * Serves a PNG label image for one element: a QR code with two lines of the element's text printed
 * under it. doGet passes requests to doPost. doPost reads the element id and a size in
 * centimetres, converts the size to pixels, and reads the element through a pooled connection. It
 * then encodes the padded code, KKS and name fields and scales the one-pixel-per-module QR to fit.
 * The image is liQRSize pixels wide and liSize tall. If the element is missing, the QR does not
 * fit, or encoding or the database fails, no image is written.
 */
package com.cydenex.ocen.bdi.comunAddon7.domain;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.util.log.Log;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  Servlet que genera el código QR para ser visualizado en la etiqueta.
 */
public class CenBdiComunCodigoQRServlet extends HttpServlet {
	@Override
	public String toString() {
		return (ObjectAnalyzer.toString(this, false, true));
	}

	//------------------------------------------------------------------------------------------------
	// INIT
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	} // init
	//------------------------------------------------------------------------------------------------
	// DESTROY
	public void destroy() {
	} // destroy
	//------------------------------------------------------------------------------------------------
	// doGet
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		// cargamos las llamadas por postService en las doPost
		if (res.getClass().getName().equals("javax.servlet.http.NoBodyResponse")) {
			// Imposible la salida http
			LOG_INSTANCE.trace("Es un NoBodyResponse");
			
		} else {
			// HEAD requests reach doGet wrapped in a NoBodyResponse, for which the branch above
			// renders nothing. Any other GET is handled exactly like a POST.
			doPost(req, res);
		}
	} // doGet

	//------------------------------------------------------------------------------------------------
	// doPost
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		String			lsSize	= "";
		int				liSize	= 0;
		int				liFontSize	= 0;
		int				liQRSize	= 0;
		long			llIdSec	= 0L;
		String			infoQR	= "";
		BitMatrix		matrix	= null;
		QRCodeWriter	writer	= new QRCodeWriter();
		Connection		conn	= null;
		Pool			dbPool	= null;
		CenbdeElementos	pElem	= null;

		LOG_INSTANCE.trace("INI - CenBdiComunCodigoQRServlet");

		try {
			// Parametro con el ID del componente/maquina
			String lsIdSec	= req.getParameter(PARAM_ID);
			// A missing or non-numeric id throws NumberFormatException, which none of the catch
			// clauses below handle.
			llIdSec	= Long.parseLong(lsIdSec);

			// Parametro con el tamaño (en cm.) del código QR 
			lsSize	= req.getParameter(PARAM_SIZE);
			// Accepts a comma as the decimal separator, so "2,5" is parsed as 2.5.
			lsSize	= lsSize.replace(",", ".");
			liSize	= convertCmToPixels(Double.parseDouble(lsSize));
			// The font is 3% of the height with a floor of 10. For size=5: 5 cm gives 188 px,
			// 188*3/100 = 5, so the font becomes 10. The QR side is then 188 - 20 - 3 = 165,
			// leaving room for two text lines and a 3-pixel gap.
			liFontSize	= liSize * 3 / 100;
			if (liFontSize < 10) {
				liFontSize	= 10;
			}
			liQRSize	= liSize - 2 * liFontSize - 3;

            // Conexión a la base de datos
            dbPool = Pool.getInstance();
    		// The connection is returned to the pool in the finally block on every exit path,
    		// including the early return below.
    		conn = dbPool.getConnection("dbcenope", this.getClass().getName());

    		// Verificar si existe la máquina.
			pElem	= CenbdeElementos.read(conn, llIdSec);
			// When no element has this id, the response is left empty with no content type.
			if (pElem != null) {
				// La información del QR es "<codigo><KKS><nombre>"
				infoQR	= getTrama(pElem.getCodFuncional(), TAM_CODIGO);
				infoQR	+= getTrama(pElem.getItemF(), TAM_KKS);
				infoQR	+= getTrama(pElem.getNomFuncional(), TAM_NOMBRE);
				
				LOG_INSTANCE.trace("Generar Código QR: ID = " + llIdSec + ", tamaño = " + liQRSize + "x" + liQRSize + " pixeles");
				Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
				hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
				hints.put(EncodeHintType.MARGIN, Integer.valueOf(0));
				// Asking for 1x1 with margin 0 makes ZXing return its natural size of one pixel
				// per module, so matrix.getWidth() is the module count.
				matrix = writer.encode(infoQR, BarcodeFormat.QR_CODE, 1, 1, hints);
				
				// Scaling down to fewer pixels than modules would merge modules, so the request is
				// abandoned after logging.
				if (matrix.getWidth() > liQRSize) {
					LOG_INSTANCE.criticalError("El tamaño del código QR es más grande que el indicado (" + matrix.getWidth() + " pixeles), " +
												" no se va crear la imagen.");
					return;
				}

				BufferedImage biOriginalQR = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
				biOriginalQR.createGraphics();

				Graphics2D gOriginalQR = (Graphics2D) biOriginalQR.getGraphics();
				gOriginalQR.setColor(Color.WHITE);
				gOriginalQR.fillRect(0, 0, biOriginalQR.getWidth(), biOriginalQR.getHeight());

				// Paints each module as one pixel: black where the matrix bit is set, white
				// elsewhere.
				for (int y = 0; y < matrix.getHeight(); y++) {
					for (int x = 0; x < matrix.getWidth(); x++) {
						int grayValue	= (matrix.get(x, y)	? 0 : 1) & 0xff;
						biOriginalQR.setRGB(x, y, (grayValue == 0 ? 0 : 0xFFFFFF));
					}
				}

				BufferedImage biResizedQR = new BufferedImage(liQRSize, liQRSize, BufferedImage.TYPE_INT_RGB);

				Graphics2D gResizedQR	= biResizedQR.createGraphics();
				// Stretches the small QR to the liQRSize square.
				gResizedQR.drawImage(biOriginalQR, 0, 0, liQRSize, liQRSize, null);
				gResizedQR.dispose();
				gResizedQR.setComposite(AlphaComposite.Src);
				gResizedQR.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				gResizedQR.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				gResizedQR.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				LOG_INSTANCE.trace("Crear Imagen: " + liQRSize + "x" + liSize + " pixeles");
				// The canvas is square-QR wide but the full liSize tall. Text baselines sit at
				// liQRSize+liFontSize and liQRSize+2*liFontSize; for size=5 that is 175 and 185,
				// inside the 188-pixel height.
				BufferedImage biImage	= new BufferedImage(liQRSize, liSize, BufferedImage.TYPE_INT_RGB);
				biImage.createGraphics();
				Graphics2D gImage	= (Graphics2D)biImage.getGraphics();
				gImage.setColor(Color.WHITE);
				gImage.fillRect(0, 0, biImage.getWidth(), biImage.getHeight());
				gImage.drawImage(biResizedQR, 0, 0, liQRSize, liQRSize, null);
				LOG_INSTANCE.trace("Añadir kks y descripción del elemento a la imagen");
				gImage.setColor(Color.BLACK);
				gImage.setFont(new Font(Font.DIALOG, Font.PLAIN, liFontSize));
				gImage.drawString(pElem.getItemF(), 0, liQRSize + liFontSize);
				gImage.drawString(pElem.getNomFuncional(), 0, liQRSize + 2 * liFontSize);

				res.setContentType("image/" + IMAGE_FORMAT);

				ImageIO.write(biImage, IMAGE_FORMAT, res.getOutputStream());
			}
			
		// Tratamiento de errores
		} catch (WriterException e) {
			// Errors are printed to stderr only, and the client receives no image body.
			e.printStackTrace(System.err);
			return;
		} catch (SQLException e) {
			e.printStackTrace(System.err);
			return;
		} finally {
			dbPool.freeConnection("dbcenope", this.getClass().getName(), conn);
			conn	= null;
			LOG_INSTANCE.dump();
		}
		LOG_INSTANCE.trace("FIN - CenBdiComunCodigoQRServlet");
	}

	private int convertCmToPixels(double sizeInCm) {
		// intValue truncates: 2.5 cm gives 94.488, which becomes 94 pixels.
		int sizeInPixels = Double.valueOf(sizeInCm * CM2PIXELS).intValue();
		
		LOG_INSTANCE.trace("Tamaño de la Imagen: " + sizeInCm + " cm => " + sizeInPixels + " pixeles");
		
		return sizeInPixels;
	} // convertCmToPixels
	
	/**
	 * Crear un String de longitud determinada rellenando con blancos
	 * 
	 * @param valor texto de partida
	 * @param tam longitud mínima del resultado
	 * @return el texto rellenado con blancos por la derecha
	 */
	private String getTrama(String valor, long tam) {
		// Pads on the right up to tam characters: ("AB", 4) gives "AB  ". Input already at or over
		// tam is returned unchanged, and a null valor throws NullPointerException.
		String lsResult = valor;
		for (int i = valor.length(); i < tam; i++) {
			lsResult	+= " ";
		}
		lsResult.length();
		
		return(lsResult);
	} // getTrama
	
	//------------------------------------------------------------------------------------------------
	// PRIVATE
	private static final Log LOG_INSTANCE = Log.getInstance();

	private static final long serialVersionUID = 1L;
	private static final String IMAGE_FORMAT	= "png";
	private static final String PARAM_SIZE	= "size";
	private static final String PARAM_ID	= "id";
	private static final long TAM_CODIGO	= 50L;
	private static final long TAM_KKS	= 50L;
	private static final long TAM_NOMBRE	= 70L;
	/**
	 * Pixels per centimetre, equal to 96/2.54, meaning 96 pixels per inch.
	 */
	private static final double CM2PIXELS	= 37.795275591;

} // CenBdiComunCodigoQRServlet
