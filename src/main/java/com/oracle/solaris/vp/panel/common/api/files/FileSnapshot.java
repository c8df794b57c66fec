/*
 * Plain data holder describing one file path: its names, boolean flags, modification time, length
 * and space figures. FileBrowser casts its remote results to this type, either singly or as lists.
 * An instance is filled either all at once by the seventeen-argument constructor or field by field
 * through the setters, and each getter returns its field unchanged.
 */
package com.oracle.solaris.vp.panel.common.api.files;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

import java.util.Date;

@FeatureStability(Stability.PRIVATE)
public class FileSnapshot {

    /**
     * Every field is a boxed type, so any of them may be null; an instance built by the empty
     * constructor has all seventeen fields null.
     */
    private String path_;
    private String absolutePath_;
    private String baseName_;
    private String canonicalPath_;
    private Boolean absolute_;
    private Boolean canonical_;
    private Boolean exists_;
    private Boolean readable_;
    private Boolean writable_;
    private Boolean directory_;
    private Boolean file_;
    private Boolean hidden_;
    private Date lastModified_;
    private Long length_;
    private Long freeSpace_;
    private Long totalSpace_;
    private Long usableSpace_;

    /**
     * Creates an empty snapshot.
     */
    public FileSnapshot() { }

    /**
     * Creates a snapshot with all fields set.
     */
    public FileSnapshot(
        String path,
        String absolutePath,
        String baseName,
        String canonicalPath,
        Boolean absolute,
        Boolean canonical,
        Boolean exists,
        Boolean readable,
        Boolean writable,
        Boolean directory,
        Boolean file,
        Boolean hidden,
        Date lastModified,
        Long length,
        Long freeSpace,
        Long totalSpace,
        Long usableSpace) {

        // Arguments are positional: eight Boolean and four Long parameters sit side by side, so
        // swapping two of the same type still compiles and stores the values in the wrong fields.
        path_ = path;
        absolutePath_ = absolutePath;
        baseName_ = baseName;
        canonicalPath_ = canonicalPath;
        absolute_ = absolute;
        canonical_ = canonical;
        exists_ = exists;
        readable_ = readable;
        writable_ = writable;
        directory_ = directory;
        file_ = file;
        hidden_ = hidden;
        // The Date is stored by reference, not copied, so changing the caller's Date afterwards
        // also changes this snapshot.
        lastModified_ = lastModified;
        length_ = length;
        freeSpace_ = freeSpace;
        totalSpace_ = totalSpace;
        usableSpace_ = usableSpace;
    }

    //
    // Getters
    //

    public String getPath() {
        return path_;
    }

    public String getAbsolutePath() {
        return absolutePath_;
    }

    public String getBaseName() {
        return baseName_;
    }

    public String getCanonicalPath() {
        return canonicalPath_;
    }

    public Boolean isAbsolute() {
        // Returns Boolean, not boolean: using it directly in a condition unboxes it and throws
        // NullPointerException when the field was never set; the same holds for every is- getter
        // here.
        return absolute_;
    }

    public Boolean isCanonical() {
        return canonical_;
    }

    public Boolean isExists() {
        return exists_;
    }

    public Boolean isReadable() {
        return readable_;
    }

    public Boolean isWritable() {
        return writable_;
    }

    public Boolean isDirectory() {
        return directory_;
    }

    public Boolean isFile() {
        return file_;
    }

    public Boolean isHidden() {
        return hidden_;
    }

    public Date getLastModified() {
        return lastModified_;
    }

    /**
     * Long like the three space getters, so unboxing an unset value to long throws
     * NullPointerException.
     */
    public Long getLength() {
        return length_;
    }

    public Long getFreeSpace() {
        return freeSpace_;
    }

    public Long getTotalSpace() {
        return totalSpace_;
    }

    public Long getUsableSpace() {
        return usableSpace_;
    }

    //
    // Setters
    //

    public void setPath(String value) {
        path_ = value;
    }

    public void setAbsolutePath(String value) {
        absolutePath_ = value;
    }

    public void setBaseName(String value) {
        baseName_ = value;
    }

    public void setCanonicalPath(String value) {
        canonicalPath_ = value;
    }

    /**
     * Accepts null, which puts the flag back into the unset state an empty snapshot starts with.
     */
    public void setAbsolute(Boolean value) {
        absolute_ = value;
    }

    public void setCanonical(Boolean value) {
        canonical_ = value;
    }

    public void setExists(Boolean value) {
        exists_ = value;
    }

    public void setReadable(Boolean value) {
        readable_ = value;
    }

    public void setWritable(Boolean value) {
        writable_ = value;
    }

    public void setDirectory(Boolean value) {
        directory_ = value;
    }

    public void setFile(Boolean value) {
        file_ = value;
    }

    public void setHidden(Boolean value) {
        hidden_ = value;
    }

    /**
     * Keeps the given Date object itself, so getLastModified later returns this same instance.
     */
    public void setLastModified(Date value) {
        lastModified_ = value;
    }

    public void setLength(Long value) {
        length_ = value;
    }

    public void setFreeSpace(Long value) {
        freeSpace_ = value;
    }

    public void setTotalSpace(Long value) {
        totalSpace_ = value;
    }

    public void setUsableSpace(Long value) {
        usableSpace_ = value;
    }

}
