package garteto.uploaditems

/** Access to the `UploadItems` table of the my-files upload database. */
interface UploadItemDao
