/*
 * Executes file commands received as JSON against a FileStorage and reports each outcome through a
 * ResultSender built from the caller's CommandCallback. handleCommand parses the command and
 * resolves filePath and fileName into an AdFile under rootPath. It then runs
 * IronSourceStorageUtils.ensurePathSafety on that file and dispatches by command name. Most
 * commands answer at once with the CommandMessage response object plus a "result" field, while
 * saveFile answers later from its download callback. Any exception before or during dispatch
 * becomes an error response carrying "errMsg".
 */
package com.ironsource.sdk.controller;

import com.ironsource.AdFile;
import com.ironsource.CommandCallback;
import com.ironsource.CommandMessage;
import com.ironsource.DownloadCallback;
import com.ironsource.DownloadFailure;
import com.ironsource.ErrorReporter;
import com.ironsource.FileStorage;
import com.ironsource.ResultSender;
import com.ironsource.sdk.utils.IronSourceStorageUtils;
import com.ironsource.mediationsdk.logger.IronLog;

import org.json.JSONObject;

class FileCommandHandler {

    /**
     * Base directory that every relative filePath is resolved against.
     */
    private final String rootPath;
    private final FileStorage fileManager;

    public FileCommandHandler(String rootPath, FileStorage fileManager) {
        this.rootPath = rootPath;
        this.fileManager = fileManager;
    }

    public void handleCommand(JSONObject commandJson, CommandCallback commandCallback) {
        CommandMessage command = new CommandMessage(commandJson);
        // Created before the try so the catch block can still send the error through it.
        ResultSender resultSender = new ResultSender(commandCallback);
        try {
            String commandName = command.getCommandName();
            JSONObject params = command.getParams();

            // Every command, including getFiles and getTotalSizeOfFiles, needs both filePath and
            // fileName; without them parseFile throws and the catch sends an error.
            AdFile file = parseFile(params, rootPath);
            // Runs before the switch, so if it throws, no storage operation starts and the error
            // response is sent instead.
            IronSourceStorageUtils.ensurePathSafety(file, rootPath);

            // If the command name is null, the string switch throws NullPointerException, which
            // the catch turns into an error response.
            switch (commandName) {
                case "saveFile": {
                    String fileUrl = params.optString("fileUrl");
                    // optInt gives 0 when a key is missing, so absent timeouts reach downloadFile
                    // as 0.
                    int connectionTimeout = params.optInt("connectionTimeout");
                    int readTimeout = params.optInt("readTimeout");
                    DownloadCallback callback = createCallback(command, resultSender);

                    // No result is sent here; the callback sends success or failure when the
                    // download ends.
                    fileManager.downloadFile(file, fileUrl, connectionTimeout, readTimeout, callback);
                    break;
                }
                case "deleteFile": {
                    fileManager.deleteFile(file);
                    // The result echoes the file's JSON after deletion rather than a success flag.
                    JSONObject result = putResult(command, file.toJson());
                    resultSender.sendResult(command, result);
                    break;
                }
                case "deleteFolder": {
                    fileManager.deleteFolder(file);
                    JSONObject result = putResult(command, file.toJson());
                    resultSender.sendResult(command, result);
                    break;
                }
                case "getFiles": {
                    JSONObject fileJson = fileManager.getFiles(file);
                    JSONObject result = putResult(command, fileJson);
                    resultSender.sendResult(command, result);
                    break;
                }
                case "getTotalSizeOfFiles": {
                    long size = fileManager.getTotalSizeOfFiles(file);
                    JSONObject result = putResult(command, size);
                    resultSender.sendResult(command, result);
                    break;
                }
                case "updateAttributesOfFile": {
                    JSONObject attributesToUpdate = params.optJSONObject("attributesToUpdate");
                    fileManager.updateAttributesOfFile(file, attributesToUpdate);

                    JSONObject fileJson = file.toJson();
                    JSONObject result = putResult(command, fileJson);
                    resultSender.sendResult(command, result);
                    break;
                }
                // An unknown command name sends no response at all.
                default: {
                    break;
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            // A null exception message leaves errMsg out, since JSONObject.put with a null value
            // removes the key.
            JSONObject result = putErrMsg(command, e.getMessage());
            resultSender.sendError(command, result);
        }
    }

    private DownloadCallback createCallback(CommandMessage command, ResultSender resultSender) {
        return new DownloadCallback() {
            @Override
            public void onSuccess(AdFile file) {
                try {
                    JSONObject result = putResult(command, file.toJson());
                    resultSender.sendResult(command, result);
                } catch (Exception e) {
                    ErrorReporter.getInstance().report(e);
                    IronLog.INTERNAL.error(e.toString());
                }
            }

            @Override
            public void onFailure(AdFile file, DownloadFailure downloadFailure) {
                try {
                    // The failure details go under "result" but are sent with sendError, so the
                    // receiver tells the outcomes apart by the send method, not by the key.
                    JSONObject result = putResult(command, downloadFailure.toJson());
                    resultSender.sendError(command, result);
                } catch (Exception e) {
                    ErrorReporter.getInstance().report(e);
                    IronLog.INTERNAL.error(e.toString());
                }
            }
        };
    }



    private AdFile parseFile(JSONObject json, String rootPath) throws Exception {
        if (json.has("filePath") && json.has("fileName")) {
            String dirPath = json.getString("filePath");
            String fileName = json.getString("fileName");
            String absolutePath = IronSourceStorageUtils.buildAbsolutePathToDirInCache(rootPath, dirPath);
            return new AdFile(absolutePath, fileName);
        }
        throw new Exception("Missing params for file");
    }

    private AdFile parseFolder(JSONObject json, String rootPath) throws Exception {
        if (json.has("folderPath")) {
            String folderPath = json.getString("folderPath");
            String absolutePath = IronSourceStorageUtils.buildAbsolutePathToDirInCache(rootPath, folderPath);
            return new AdFile(absolutePath);
        }
        throw new Exception("Missing params for folder");
    }

    /**
     * Each put helper adds to the response object from CommandMessage and returns it. On failure
     * it returns an empty JSONObject, so a reply is still sent, but without the command's response
     * fields.
     */
    private JSONObject putResult(CommandMessage command, long size) {
        try {
            return command.getResponse().put("result", size);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            IronLog.INTERNAL.error(e.toString());
            return new JSONObject();
        }
    }

    private JSONObject putErrMsg(CommandMessage command, String message) {
        try {
            return command.getResponse().put("errMsg", message);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            IronLog.INTERNAL.error(e.toString());
            return new JSONObject();
        }
    }

    private JSONObject putResult(CommandMessage command, JSONObject json) {
        try {
            return command.getResponse().put("result", json);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            IronLog.INTERNAL.error(e.toString());
            return new JSONObject();
        }
    }
}
