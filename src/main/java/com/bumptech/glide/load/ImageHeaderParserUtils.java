package com.bumptech.glide.load;

import pool.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import stream.RecyclableBufferedInputStream;

/**
 * Tries each registered header parser in list order and returns the first answer that is not
 * "unknown".
 */
public final class ImageHeaderParserUtils {

  public static int getOrientation(
      ArrayPool byteArrayPool,
      InputStream is,
      List<ImageHeaderParser> parsers)
      throws IOException {
    if (is == null) {
      return -1;
    }

    // Parsers rewind the stream after each attempt, so a stream without mark support is wrapped in
    // a buffered one drawing its buffer from the pool.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark the current position and increase the read limit to the max expected value so that we
    // can reset and reuse the wrapped stream.
    is.mark(5242880);

    int result = -1;
    for (int i = 0, size = parsers.size(); i < size; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      try {
        result = parser.getOrientation(is, byteArrayPool);
      } finally {
        // Runs even when a parser throws, so the next parser always starts reading from the marked
        // position.
        is.reset();
      }
      // -1 means this parser could not tell the orientation; any other value ends the search.
      if (result != -1) {
        break;
      }
    }
    return result;
  }

  public static ImageHeaderParser.ImageType getType(
      ArrayPool byteArrayPool,
      InputStream is,
      List<ImageHeaderParser> parsers)
      throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark the current position and increase the read limit to the max expected value so that we
    // can reset and reuse the wrapped stream.
    is.mark(5242880);

    // An empty parser list falls through to UNKNOWN without reading the stream.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      try {
        final ImageHeaderParser.ImageType type = parser.getType(is);
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        is.reset();
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    for (int i = 0, size = parsers.size(); i < size; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      try {
        final ImageHeaderParser.ImageType type = parser.getType(buffer);
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        // Runs after every parser, including one that throws, so the buffer is handed on before
        // the next parser reads it.
        w3.a_2.c(buffer);
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
