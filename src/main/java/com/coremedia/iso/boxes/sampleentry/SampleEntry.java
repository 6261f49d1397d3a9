/*
 * Describes a sample entry box that is also a container of child boxes, adding a data reference
 * index, an offset and a setter for the child list to the re-declared Box and Container methods.
 */
package com.coremedia.iso.boxes.sampleentry;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

/**
 * Common interface for all sample entries.
 */
public interface SampleEntry extends Box, Container {

  void setDataReferenceIndex(int dataReferenceIndex);

  int getDataReferenceIndex();

  /**
   * Reads the entry from dataSource, given the header already read and the content size, with
   * boxParser passed in.
   */
  @Override
  void parse(DataSource dataSource, ByteBuffer header, long contentSize, BoxParser boxParser)
      throws IOException;

  @Override
  String getType();

  @Override
  Container getParent();

  long getOffset();

  @Override
  void setParent(Container parent);

  @Override
  long getSize();

  @Override
  void getBox(WritableByteChannel writableByteChannel) throws IOException;

  @Override
  List<Box> getBoxes();

  @Override
  <T extends Box> List<T> getBoxes(Class<T> aClass);

  @Override
  <T extends Box> List<T> getBoxes(Class<T> aClass, boolean recursive);

  void setBoxes(List<Box> boxes);

  @Override
  void writeContainer(WritableByteChannel wbc) throws IOException;

  @Override
  ByteBuffer getByteBuffer(long startPosition, long size) throws IOException;
}
