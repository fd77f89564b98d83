// A small stand-in for the ksoap2 SOAP client (not the real library): just what the game's
// score calls use, written here because no registry serves ksoap2.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

public abstract class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public SoapEnvelope(int version) {
	}

	/*
	 * the request as a whole SOAP 1.1 envelope, UTF-8
	 */
	public abstract byte[] write() throws IOException;

	/*
	 * reads a reply; a Fault in its Body is thrown as a SoapFault
	 */
	public abstract void read(InputStream in) throws IOException;
}
